package settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.zalvefen.android.R;

/**
 * Card settings, opened from Settings ("card-settings-fragment"): the study screen's card options,
 * kept in the same "_settings" file that Settings resets.
 */
public class CardSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setSharedPreferencesName("_settings");
        setPreferencesFromResource(R.xml.card_preferences, rootKey);
    }
}
