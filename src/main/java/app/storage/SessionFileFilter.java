/*
 * Filters directory listings by file name: type 0 accepts names starting with "event" unless they
 * end in "_", and any other type accepts names starting with ".ae".
 */
package app.storage;

import java.io.File;
import java.io.FilenameFilter;

public final class SessionFileFilter implements FilenameFilter {
    public final int type;

    public SessionFileFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        switch (type) {
            case 0:
                return filename.startsWith("event") && !filename.endsWith("_");
            default:
                return filename.startsWith(".ae");
        }
    }
}
