/*
 * Line-height span that sets the ascent to zero on lines made of nothing but a newline character
 * and leaves every other line as measured. The nested LineHeightPlugin registers LineHeightFactory
 * and BlockFactory with the builder passed to i.
 */
package app.markdown.plugin;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

public final class NewlineLineHeightSpan implements LineHeightSpan {
    public static final class LineHeightPlugin extends l6.a_2 {
        @Override
        public final void i( final l6.h.a_2 builder) {
            // LineHeightFactory is handed to builder.b before BlockFactory.
            builder.b(new LineHeightFactory());
            builder.b(new BlockFactory());
        }
    }

    public NewlineLineHeightSpan() {
    }

    @Override
    public final void chooseHeight( final CharSequence charSequence, final int start, final int end, final int spanstartvspace, final int lineHeight, final Paint.FontMetricsInt fontMetricsInt) {
        Spanned sp;
        // The text must be Spanned, or this cast throws ClassCastException.
        sp = (Spanned) charSequence;
        sp.getSpanStart(this);
        CharSequence line;
        line = charSequence.subSequence(start, end);
        int i;
        i = fontMetricsInt.ascent;
        boolean contains;
        contains = line.toString().contains("\n");
        // A line holding only a newline gets no ascent
        if (contains && line.length() == 1) {
            fontMetricsInt.ascent = 0;
            return;
        }
        fontMetricsInt.ascent = i;
    }
}
