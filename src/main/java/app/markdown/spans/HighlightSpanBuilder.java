/*
 * A mutable builder: set both colours, then build makes a HighlightSpan holding the values at that
 * moment, and later field changes do not affect spans already built.
 */
package app.markdown.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Builds the span of highlighted text: its text colour over its background colour.
 */
public final class HighlightSpanBuilder {
    public int textColor;
    public int backgroundColor;

    public Object build() {
        return new HighlightSpan(textColor, backgroundColor);
    }

    public static final class HighlightSpan extends CharacterStyle implements UpdateAppearance {
        public final int textColor;
        public final int backgroundColor;

        public HighlightSpan(int textColor, int backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }

        /**
         * Runs whenever the covered text is drawn. It sets the glyph colour and TextPaint.bgColor,
         * which fills behind the characters; a value of 0 draws no background.
         */
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(textColor);
            paint.bgColor = backgroundColor;
        }
    }
}
