/*
 * Draws a single icon glyph, looked up by name and scaled to fill the drawable's bounds. The
 * constructor picks the typeface and glyph text for the name and falls back to an error glyph.
 * draw recomputes the text size from the current bounds every time, and onBoundsChange only
 * requests a redraw.
 */
package ui.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import org.eu.thedoc.icons.utils.IconCodeMap;
import org.eu.thedoc.icons.utils.TypefaceCache;

public final class IconDrawable extends Drawable {
    private final TextPaint paint = new TextPaint(1);
    private CharSequence text;

    public IconDrawable(Context context, IconSpec iconSpec) {
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(TypefaceCache.getTypeface(context, iconSpec.text));
        // Opaque black (Color.BLACK) is used for a known icon.
        this.paint.setColor(-16777216);
        this.text = (CharSequence) IconCodeMap.loadIconCodes(context).get(iconSpec.text);
        timber.log.Timber.i("%s::%s", new Object[]{iconSpec.text, this.text});
        if (this.text == null) {
            // unknown icon: fall back to the error glyph drawn in red
            this.text = (CharSequence) IconCodeMap.loadIconCodes(context).get("miro error");
            this.paint.setColor(-65536);
        }
    }

    public final void draw(Canvas canvas) {
        int save = canvas.save();
        Rect bounds = getBounds();
        float width = (float) bounds.width();
        float height = (float) bounds.height();
        Rect rect = new Rect();
        // measure at a reference size, then scale the text to fit the bounds
        this.paint.setTextSize(100.0f);
        TextPaint textPaint = this.paint;
        CharSequence charSequence = this.text;
        textPaint.getTextBounds(charSequence.toString(), 0, charSequence.length(), rect);
        // The font top is read while the size is still 100. Example: bounds of 48x48 and a glyph
        // measuring 80x80 with top -90 give min(48/80, 48/170) × 200 ≈ 56.5.
        this.paint.setTextSize(Math.min(width / ((float) rect.width()), height / (((float) rect.height()) - this.paint.getFontMetrics().top)) * 200.0f);
        this.paint.getFontMetrics();
        float centerY = (float) bounds.centerY();
        // The baseline sits a quarter of bounds.bottom below the centre; for bounds 0..48 that is
        // 24 + 12 = 36. The CENTER alignment makes centerX the glyph's horizontal midpoint.
        float offset = ((float) bounds.bottom) * 0.25f;
        CharSequence charSequence2 = this.text;
        canvas.drawText(charSequence2, 0, charSequence2.length(), (float) bounds.centerX(), centerY + offset, this.paint);
        canvas.restoreToCount(save);
    }

    public final int getOpacity() {
        return this.paint.getAlpha();
    }

    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public final void onBoundsChange(Rect rect) {
        // No size is cached here, so draw simply measures again from the new bounds.
        invalidateSelf();
    }
}
