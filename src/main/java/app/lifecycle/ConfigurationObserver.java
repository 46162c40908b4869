/*
 * Registration points for a w_2 fragment listener and for listeners that receive Configuration
 * values.
 */
package app.lifecycle;

import android.content.res.Configuration;

import androidx.fragment.app.w_2;

import functions.ValueListener;

public interface ConfigurationObserver {
    void addFragmentListener(w_2 fragmentListener);
    void addConfigurationListener(ValueListener<Configuration> listener);
}
