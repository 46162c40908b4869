/*
 * Works in two passes. Before parsing, processMarkdown rewrites the spoiler syntax through
 * NameSanitizer.replaceAll with an EmojiMatchFunction. After rendering, beforeSetText finds text
 * between two %SPOILER% markers, puts a HiddenSpan on each marker and a SpoilerSpan on the text
 * between them. That SpoilerSpan paints the text in one colour until a tap sets its revealed flag
 * and redraws the view.
 */
package spoiler;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markdown.parser.EmojiMatchFunction;
import app.markdown.spans.HiddenSpan;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * Spoilers "&gt;!text!&lt;": the text is covered in the spoiler colour until it is tapped.
 */
public final class SpoilerPlugin extends AbstractMarkwonPlugin {
    /**
     * The lazy .+? matches the shortest run, so "%SPOILER%a%SPOILER% x %SPOILER%b%SPOILER%" yields
     * two spoilers rather than one spanning the middle. The hidden text must be non-empty and on
     * one line, because . does not match a newline.
     */
    public static final Pattern placeholderPattern = Pattern.compile("(%SPOILER%)(.+?)(%SPOILER%)");
    public final int color;

    public SpoilerPlugin(String spoilerColour) {
        this.color = Color.parseColor(spoilerColour);
    }

    @Override
    public String processMarkdown(String markdown) {
        return NameSanitizer.replaceAll(MarkdownPatterns.MarkdownSyntax.SPOILER.pattern, new EmojiMatchFunction(3), markdown);
    }

    @Override
    public void beforeSetText(TextView textView, Spanned markdown) {
        // The cast requires the rendered text to be a SpannableStringBuilder; spans are set on it
        // in place.
        SpannableStringBuilder builder = (SpannableStringBuilder) markdown;
        // The pattern runs over a plain String copy, yet its indexes still fit the builder,
        // because setting spans changes no characters.
        Matcher matcher = placeholderPattern.matcher(builder.toString());
        while (matcher.find()) {
            builder.setSpan(new HiddenSpan(), matcher.start(1), matcher.end(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new SpoilerSpan(color), matcher.start(2), matcher.end(2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new HiddenSpan(), matcher.start(3), matcher.end(3), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Paints the text and its background in one colour; a tap reveals it. */
    public static final class SpoilerSpan extends ClickableSpan {
        public final int color;
        /**
         * Starts false, and nothing here clears it once set, so a spoiler stays revealed for the
         * life of its span.
         */
        public boolean revealed;

        public SpoilerSpan(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            revealed = true;
            // The redraw makes updateDrawState run again, this time with the flag set.
            widget.invalidate();
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Using one colour for both the glyphs and their background hides the text. Once
            // revealed, the paint is left untouched, so no link colour or underline is applied.
            if (!revealed) {
                paint.setColor(color);
                paint.bgColor = color;
            }
        }
    }
}
