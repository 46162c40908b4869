package storage;

import android.content.Context;
import android.os.Environment;

/**
 * Whether the shared (external) storage can be written, which decides the file-name settings set
 * CommonUtils.initSettings copies.
 */
public final class StorageChecks {
    private StorageChecks() {
    }

    public static boolean isAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
