/*
 * Checks that initSettings copies the chosen theme set's prefs into the active theme keys, both
 * for the light choice and for the choice that follows the system.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalvefen.android.R;
import com.zalvefen.android.common.prefutil.IntListPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void initSettingsCopiesTheChosenThemeSet() {
        Context context = RuntimeEnvironment.getApplication();
        IntListPreferences prefs = new IntListPreferences(context, "_settings");
        // One marked value is stored per set, so each copy can be traced back to its source.
        prefs.put(context.getString(R.string.pref_key_theme_light_ui_accent), "4");
        prefs.put(context.getString(R.string.pref_key_theme_dark_toolbar), "7");

        // Type 0 takes the light set: accent 4 is copied over and the surface becomes 0.
        CommonUtils.initSettings(context, prefs, 0);
        assertEquals("4", prefs.get(context.getString(R.string.pref_key_theme_ui_accent), null));
        assertEquals("0", prefs.get(context.getString(R.string.pref_key_theme_ui_surface), null));

        // Type 2 follows the system: in night mode it takes the dark set.
        RuntimeEnvironment.setQualifiers("+night");
        CommonUtils.initSettings(context, prefs, 2);
        assertEquals("0", prefs.get(context.getString(R.string.pref_key_theme_ui_accent), null));
        assertEquals("7", prefs.get(context.getString(R.string.pref_key_theme_toolbar), null));
        // The dark accent was never stored and comes out as 0, while the dark surface is 5.
        assertEquals("5", prefs.get(context.getString(R.string.pref_key_theme_ui_surface), null));
    }
}
