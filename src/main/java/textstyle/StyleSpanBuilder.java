/*
 * Set the fields first, then call build. build copies them into local finals, so changing the
 * builder afterwards leaves spans already built unchanged. The returned span sets the typeface
 * during both measuring and drawing, and adds the background colour and the underline only when
 * drawing.
 */
package textstyle;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Builds one span for an annotation: bold, italic or underline text, over an optional
 * background colour (the highlight).
 */
public final class StyleSpanBuilder {
    public Integer color;
    public boolean bold;
    public boolean italic;
    public boolean underline;

    public MetricAffectingSpan build() {
        final Integer background = color;
        // Bold and italic combine as bit flags: both set gives BOLD|ITALIC, which equals
        // Typeface.BOLD_ITALIC, and neither set gives 0.
        final int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        final boolean underlined = underline;
        return new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                // Only the typeface changes text width, so measuring skips the colour and the
                // underline.
                apply(paint);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                apply(paint);
                if (background != null) {
                    paint.bgColor = background;
                }
                if (underlined) {
                    paint.setUnderlineText(true);
                }
            }

            private void apply(TextPaint paint) {
                // At 0 the paint's typeface is left as it is, rather than reset to plain.
                if (style != 0) {
                    Typeface old = paint.getTypeface();
                    // OR-ing with the current style keeps the styling already there, so bold on
                    // italic text gives bold italic. A null typeface falls back to the default
                    // family.
                    paint.setTypeface(Typeface.create(old, style | (old == null ? 0 : old.getStyle())));
                }
            }
        };
    }
}
