/*
 * Wraps one named SharedPreferences file, opened in private mode and looked up again on every call
 * rather than held. It offers typed getters and setters.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file of the app, read and written by key.
 */
public class PreferenceStore {

    public final Context context;
    private final String name;

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Returns the same file as sharedPreferences.
     */
    public SharedPreferences getPreferences() {
        return sharedPreferences();
    }

    public SharedPreferences sharedPreferences() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences().getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences().getString(key, defaultValue);
    }

    /**
     * Does the same lookup as getString.
     */
    public String get(String key, String defaultValue) {
        return sharedPreferences().getString(key, defaultValue);
    }

    /** Stores a boolean, int, long, float or string under key. */
    public void put(String key, Object value) {
        // Each put opens its own editor.
        SharedPreferences.Editor editor = sharedPreferences().edit();
        // Picks the setter by runtime type. Anything else, such as a Double or null, falls through
        // to a string, and null is stored as the text "null".
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public void putString(String key, String value) {
        // Like put, this commits with apply, so the disk write is asynchronous.
        sharedPreferences().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences().edit().putBoolean(key, value).apply();
    }
}
