package app.text.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import app.work.EntityDeletionAdapter;

/**
 * The color is taken from the paint at each draw, not stored in the span.
 */
public final class ColorCharacterStyle extends CharacterStyle
{

    // Draws the text in its own color with alpha 75.
    @Override
    public final void updateDrawState(TextPaint paint)
    {
        int newColor = EntityDeletionAdapter.withAlpha(paint.getColor(), 75);
        paint.setColor(newColor);
    }
}
