package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.screens.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A stored theme choice that differs from the applied one recreates the screen
 * with it; the dark set (the default choice) shows surface 5, the light set surface 0.
 */
public class ThemeRecreateTest extends DbTestBase {

    @Test
    public void aChangedThemeRecreatesTheScreenWithItsSet() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, first.themeHelper.surfaceColor);
        first.getSharedPreferences("_settings", Context.MODE_PRIVATE).edit()
                .putString(first.getString(R.string.settings_key_crash_report_date_format), "0").commit();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, controller.get());
        assertEquals(0, controller.get().themeHelper.themeColor);
        assertEquals(0, controller.get().themeHelper.surfaceColor);
    }
}
