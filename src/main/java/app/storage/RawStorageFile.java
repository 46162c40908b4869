package app.storage;

import java.io.File;

/**
 * A plain file on disk.
 */
public final class RawStorageFile extends StorageFile {
    public File file;

    @Override
    public boolean exists() {
        return file.exists();
    }
}
