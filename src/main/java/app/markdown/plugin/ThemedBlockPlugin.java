/*
 * Styles the TextView itself rather than spans. beforeSetText runs each time Markwon is about to
 * set rendered text, so the colour and font are reapplied on every render.
 */
package app.markdown.plugin;

import android.graphics.Color;
import android.text.Spanned;
import android.widget.TextView;

import io.noties.markwon.AbstractMarkwonPlugin;

import org.eu.thedoc.markdown.models.MarkdownStyle;

/**
 * The style's text colour and view font go to the TextView that shows the card.
 */
public final class ThemedBlockPlugin extends AbstractMarkwonPlugin {
    public final MarkdownStyle style;

    public ThemedBlockPlugin(MarkdownStyle style) {
        this.style = style;
    }

    @Override
    public void beforeSetText(TextView textView, Spanned markdown) {
        if (ThemePlugin.isSet(style.getTextColor())) {
            textView.setTextColor(Color.parseColor(style.getTextColor()));
        }
        // The font file is read again on each render. An empty or unreadable path leaves the
        // view's current typeface unchanged.
        android.graphics.Typeface typeface = ThemePlugin.typeface(style.getViewFont());
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
