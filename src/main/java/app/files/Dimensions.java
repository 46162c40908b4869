package app.files;

import android.content.Context;
import android.util.TypedValue;

public final class Dimensions {

    /** dp to whole pixels, rounded. */
    public static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
