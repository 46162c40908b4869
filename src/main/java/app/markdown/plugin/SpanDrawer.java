/*
 * Image span that draws its AsyncDrawable bottom-aligned to the line once an image has loaded.
 * Until then it draws the replacement text vertically centred, optionally styled as a link. The
 * creating factory sets hasPaintHook and paintHook after construction, and they affect only the
 * replacement-text path.
 */
package app.markdown.plugin;

import android.graphics.Canvas;
import android.graphics.Paint;

import io.noties.markwon.utils.SpanUtils;

public final class SpanDrawer extends io.noties.markwon.image.AsyncDrawableSpan {
    public boolean hasPaintHook;
    public io.noties.markwon.core.MarkwonTheme paintHook;

    public SpanDrawer( final io.noties.markwon.core.MarkwonTheme paintHook,  final io.noties.markwon.image.AsyncDrawable drawable,  final int color,  final boolean isMonospace) {
        super(paintHook, drawable, color, isMonospace);
    }

    @Override
    public final void draw( Canvas canvas,  CharSequence charSequence,  int start, int end,  float x, int top,  int y, int bottom,  Paint paint) {
        // The available width is the text width measured by SpanUtils minus the x offset where the
        // span starts.
        int width = (int) (SpanUtils.width(canvas, charSequence) - x);
        float textSize = paint.getTextSize();
        io.noties.markwon.image.AsyncDrawable drawable = this.getDrawable();
        // Width and text size go into the drawable before every draw.
        drawable.initWithKnownDimensions(width, textSize);
        if (drawable.hasResult()) {
            // The drawable is shifted so the bottom of its bounds lines up with the line bottom.
            int offsetY = bottom - drawable.getBounds().bottom;
            int restoreCount = canvas.save();
            try {
                canvas.translate(x, (float) offsetY);
                drawable.draw(canvas);
                canvas.restoreToCount(restoreCount);
            } catch (Throwable th) {
                // The canvas is restored before the throwable propagates, just as on the normal
                // path.
                canvas.restoreToCount(restoreCount);
                throw th;
            }
        } else {
            float descent = paint.descent();
            float ascent = paint.ascent();
            float textHeight = ascent + descent;
            // Vertically centre the replacement text between top and bottom
            float baseline = (float) ((int) ((((float) (bottom - top)) / 2.0f) + ((float) top) - ((textHeight / 2.0f) + 0.5f)));
            if (this.hasPaintHook) {
                io.noties.markwon.core.MarkwonTheme paintHook;
                paintHook = this.paintHook;
                paintHook.applyLinkStyle(paint);
            }
            canvas.drawText(charSequence, start, end, x, baseline, paint);
        }
    }
}
