package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.zalvefen.android.R;

import org.eu.thedoc.icons.widgets.FontCheckboxPreference;
import org.eu.thedoc.icons.widgets.FontListPreference;
import org.eu.thedoc.icons.widgets.FontPreference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    /** Loads app_preferences into "_settings" as SettingsFragment.onCreatePreferences does. */
    public static class Screen extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            getPreferenceManager().setSharedPreferencesName("_settings");
            setPreferencesFromResource(R.xml.app_preferences, rootKey);
        }
    }

    @Test
    public void settingsInflateAsIconFontItemsAndStoreTheThemeMode() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        assertTrue(screen.findPreference(activity.getString(R.string.settings_key_export_annotations)) instanceof FontPreference);
        assertTrue(screen.findPreference(activity.getString(R.string.settings_key_auto_backup)) instanceof FontCheckboxPreference);
        FontListPreference theme = screen.findPreference(activity.getString(R.string.settings_key_crash_report_date_format));
        theme.setValue("2");
        assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("_settings", Context.MODE_PRIVATE)
                .getString(activity.getString(R.string.settings_key_crash_report_date_format), null));
    }
}
