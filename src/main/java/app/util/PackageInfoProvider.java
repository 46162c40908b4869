/*
 * Wraps a Context's PackageManager for package lookups and for telling whether the current binder
 * caller is an instant app; both lookups take the flags first, then the package name.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import platform.HomeFragment;

public final class PackageInfoProvider {
    public final Context context;

    public ApplicationInfo getApplicationInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public PackageInfo getPackageInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    public PackageInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * A call from this process's own uid is answered by CommonUtils.isInstantApp2 on the held
     * context. A call from another uid must pass the HomeFragment.supportsInstantApps() check and
     * resolve to a package name; otherwise it counts as not instant.
     */
    public boolean isCallingInstantApp() {
        String nameForUid;
        int uid = Binder.getCallingUid();
        if (uid == Process.myUid()) {
            return CommonUtils.isInstantApp2(this.context);
        }
        if (HomeFragment.supportsInstantApps() && (nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid())) != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
