/*
 * Builds PackageManager application-info flags from the fixed value 128.
 */
package R;

import android.content.pm.PackageManager;

public final class PackageFlags {
    public static PackageManager.ApplicationInfoFlags getAppInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }
}
