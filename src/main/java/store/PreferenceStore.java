package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file of the app, with the context that opened it.
 */
public class PreferenceStore {
    public final Context context;
    public final String name;

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return prefs();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
