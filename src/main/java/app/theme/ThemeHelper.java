/*
 * Gathers the style resource tables a theme choice is looked up in, the per-activity colour and
 * font values, and a static switch between night and day mode. A choice indexes one table, so it
 * must stay within that table's length: 0 to 9 for surface and accent, 0 to 12 for toolbar, 0 to 2
 * for font.
 */
package app.theme;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import com.zalvefen.android.R;

/**
 * The theme choices applied to an activity, and the style overlays each stored choice selects.
 */
public final class ThemeHelper {

    public static final int[] SURFACE_STYLES = {R.style.SurfaceStyle0, R.style.SurfaceStyle1, R.style.SurfaceStyle2, R.style.SurfaceStyle3, R.style.SurfaceStyle4, R.style.SurfaceStyle5, R.style.SurfaceStyle6, R.style.SurfaceStyle7, R.style.SurfaceStyle8, R.style.SurfaceStyle9};
    public static final int[] ACCENT_STYLES = {R.style.AccentStyle0, R.style.AccentStyle1, R.style.AccentStyle2, R.style.AccentStyle3, R.style.AccentStyle4, R.style.AccentStyle5, R.style.AccentStyle6, R.style.AccentStyle7, R.style.AccentStyle8, R.style.AccentStyle9};
    public static final int[] TOOLBAR_STYLES = {R.style.ToolbarStyle0, R.style.ToolbarStyle1, R.style.ToolbarStyle2, R.style.ToolbarStyle3, R.style.ToolbarStyle4, R.style.ToolbarStyle5, R.style.ToolbarStyle6, R.style.ToolbarStyle7, R.style.ToolbarStyle8, R.style.ToolbarStyle9, R.style.ToolbarStyle10, R.style.ToolbarStyle11, R.style.ToolbarStyle12};
    public static final int[] FONT_STYLES = {R.style.FontStyle0, R.style.FontStyle1, R.style.FontStyle2};

    public final Activity activity;
    public int themeColor;
    public int surfaceColor;
    public int accentColor;
    public int toolbarColor;
    public int fontFamily;

    public ThemeHelper(Activity activity) {
        this.activity = activity;
    }

    /** Switches the app between the dark and the light theme. */
    public static void applyTheme(Activity activity, boolean dark) {
        // The night mode is set for the whole process, not only for the given activity; true
        // selects MODE_NIGHT_YES and false MODE_NIGHT_NO, so follow-system is never chosen here.
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
