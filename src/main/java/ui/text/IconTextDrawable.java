/*
 * Renders an icon glyph as a one-line StaticLayout in the theme's on-surface colour. The
 * constructor sets size, typeface and glyph text, rebuilding the layout after each change through
 * updateLayout, which also records the layout's size in the bounds field. That field drives the
 * intrinsic size until onBoundsChange overwrites it with the assigned bounds.
 */
package ui.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import app.files.Dimensions;

import org.eu.thedoc.icons.utils.IconCodeMap;
import org.eu.thedoc.icons.utils.TypefaceCache;

public final class IconTextDrawable extends Drawable {
    public final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public final Rect bounds;
    public final Context context;
    public final TextPaint paint;
    public StaticLayout layout;
    /**
     * Starts empty, so layouts built in the constructor before the glyph is known lay out an empty
     * string rather than null.
     */
    public CharSequence text = "";

    public IconTextDrawable(Context context, IconSpec iconSpec) {
        this.context = context;
        this.bounds = new Rect();
        this.paint = new TextPaint(1);
        this.paint.density = context.getResources().getDisplayMetrics().density;
        this.paint.setDither(true);
        float size = Dimensions.toPixels(context, 24);
        if (size != this.paint.getTextSize()) {
            this.paint.setTextSize(size);
            updateLayout();
        }
        Typeface typeface = TypefaceCache.getTypeface(this.context, iconSpec.text);
        if (this.paint.getTypeface() != typeface) {
            this.paint.setTypeface(typeface);
            updateLayout();
        }
        // Unknown names give an empty string, so the drawable lays out nothing and reports no
        // intrinsic size.
        String str = (String) IconCodeMap.loadIconCodes(this.context).get(iconSpec.text);
        if (str == null) {
            str = "";
        }
        this.text = str;
        updateLayout();
    }

    public final void updateLayout() {
        // Rounded up so the layout width holds the whole measured run; for example, 23.2 pixels
        // becomes 24.
        double ceil = Math.ceil((double) Layout.getDesiredWidth(this.text, this.paint));
        this.layout = new StaticLayout(this.text, this.paint, (int) ceil, this.alignment, 1.0f, 0.0f, false);
        this.bounds.set(0, 0, this.layout.getWidth(), this.layout.getHeight());
        invalidateSelf();
    }

    public void draw(Canvas canvas) {
        TypedValue typedValue = new TypedValue();
        // Resolved from the theme on every draw rather than stored, so theme changes appear on the
        // next draw.
        this.context.getTheme().resolveAttribute(com.google.android.material.R.attr.colorOnSurface, typedValue, true);
        this.paint.setColor(typedValue.data);
        Rect bounds = getBounds();
        // centre the text layout vertically inside the bounds
        int height = (bounds.height() - this.layout.getHeight()) / 2;
        int save = canvas.save();
        // Example: a bounds height of 48 and a layout height of 33 give (48-33)/2 = 7, with
        // integer division dropping the half pixel.
        canvas.translate((float) bounds.left, (float) height);
        this.layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    public int getOpacity() {
        return this.paint.getAlpha();
    }

    public int getIntrinsicHeight() {
        // -1 is the Drawable convention for no intrinsic size, returned here when, for example,
        // the glyph text is empty.
        if (this.bounds.isEmpty()) {
            return -1;
        }
        Rect rect = this.bounds;
        return rect.bottom - rect.top;
    }

    public int getIntrinsicWidth() {
        if (this.bounds.isEmpty()) {
            return -1;
        }
        Rect rect = this.bounds;
        return rect.right - rect.left;
    }

    public void setAlpha(int i) {
        // Writes only when the value changes and requests no redraw, so the new value shows at the
        // next draw.
        if (this.paint.getAlpha() != i) {
            this.paint.setAlpha(i);
        }
    }

    public void setColorFilter(ColorFilter colorFilter) {
        if (this.paint.getColorFilter() != colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }
    }

    public void onBoundsChange(Rect rect) {
        this.bounds.set(rect);
    }
}
