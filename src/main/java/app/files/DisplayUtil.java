/*
 * Converts dp margins to pixels with the display's density before applying them to the layout
 * params.
 */
package app.files;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

/**
 * Margins given in dp, set on layout params in pixels.
 */
public final class DisplayUtil {

    public static void setMargins(Context context, ViewGroup.MarginLayoutParams params, int left, int top, int right, int bottom) {
        params.setMargins(toPx(context, left), toPx(context, top), toPx(context, right), toPx(context, bottom));
    }

    private static int toPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 8 dp gives 22 px and 3 dp gives 8.25,
        // stored as 8.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
