package storage;

import android.content.Context;

import app.files.ThemeUtils;

/**
 * CommonUtils.initSettings' check for the "follow the system" theme choice: whether the system
 * shows its night (dark) theme, as ThemeUtils.isNightMode tells.
 */
public final class StorageChecks {
    private StorageChecks() {
    }

    public static boolean isAvailable(Context context) {
        return ThemeUtils.isNightMode(context);
    }
}
