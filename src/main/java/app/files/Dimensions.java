package app.files;

import android.content.Context;
import android.util.TypedValue;

/**
 * Density-independent sizes turned into pixels for the current display.
 */
public final class Dimensions {

    private Dimensions() {
    }

    public static int toPixels(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
