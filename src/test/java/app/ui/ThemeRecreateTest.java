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

/** Issue 3: a stored theme choice that differs from the applied one recreates the screen with it. */
public class ThemeRecreateTest extends DbTestBase {

    @Test
    public void aChangedAccentRecreatesTheScreenWithIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        first.getSharedPreferences("_settings", Context.MODE_PRIVATE).edit()
                .putString(first.getString(R.string.pref_key_theme_ui_accent), "3").commit();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, controller.get());
        assertEquals(3, controller.get().themeHelper.accentColor);
    }
}
