/*
 * Checks that the card settings screen stores its checkbox state in the shared preferences file
 * named "_settings". It hosts the fragment in a bare activity, clicks the remove-answered box and
 * reads the stored value back.
 */
package settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;

import com.zalvefen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardSettingsFragmentTest {

    @Test
    public void cardOptionsAreStoredInTheSettingsFile() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // take the fragment straight away.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardSettingsFragment fragment = new CardSettingsFragment();
        // commitNow attaches the fragment synchronously, so its preferences exist before
        // findPreference is called on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "card-settings-fragment").commitNow();
        CheckBoxPreference removeAnswered = fragment.findPreference(activity.getString(R.string.settings_key_remove_answered));
        assertTrue(removeAnswered.isChecked());
        removeAnswered.performClick();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("_settings", Context.MODE_PRIVATE);
        // The default passed here is true, so a missing key also fails; only a stored false passes
        // after the click.
        assertFalse(prefs.getBoolean(activity.getString(R.string.settings_key_remove_answered), true));
    }
}
