/*
 * Reports dark mode by masking uiMode's night bits, so other mode bits don't interfere.
 */
package app.files;

import android.content.Context;
import android.content.res.Configuration;

public final class ThemeUtils {

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
