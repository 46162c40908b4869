/*
 * Span factory that wraps the theme's secondaryTypeface in a new CustomTypefaceSpan, reading the
 * typeface from the ThemePlugin on each call.
 */
package app.markdown.plugin;

import android.graphics.Typeface;

public final class SecondaryTypefaceFactory implements io.noties.markwon.SpanFactory {
    public final ThemePlugin theme;

    public SecondaryTypefaceFactory( final ThemePlugin style) {
        this.theme = style;
    }

    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration context, final io.noties.markwon.RenderProps h) {
        Typeface monoTypeface;
        monoTypeface = this.theme.secondaryTypeface;
        return io.noties.markwon.core.spans.CustomTypefaceSpan.create(monoTypeface);
    }
}
