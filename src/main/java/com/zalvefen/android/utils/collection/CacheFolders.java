package com.zalvefen.android.utils.collection;

import java.io.File;

/**
 * Makes working folders under the cache directory for deck export.
 */
public final class CacheFolders {

    /**
     * Returns the folder name inside parent, creating it when missing. With clean set, files left
     * in it by an earlier run are removed first.
     */
    public static File createFolder(File parent, String name, boolean clean) {
        final File folder = new File(parent, name);
        if (clean) {
            final File[] files = folder.listFiles();
            if (files != null) for (File file : files) deleteAll(file);
        }
        folder.mkdirs();
        return folder;
    }

    static void deleteAll(File file) {
        final File[] files = file.listFiles();
        if (files != null) for (File child : files) deleteAll(child);
        file.delete();
    }
}
