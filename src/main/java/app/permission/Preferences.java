/*
 * Holds the listeners that hear how a permission request ended, and passes the request code so
 * each listener can tell its own request apart.
 */
package app.permission;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The permission helper of an activity: the listeners that hear how a permission request ended.
 */
public final class Preferences {
    public final Activity activity;
    /**
     * The set is backed by ConcurrentHashMap, so adding a listener twice keeps one entry, and
     * adding or removing while the set is iterated does not throw.
     */
    public final Set<Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public Preferences(Activity activity) {
        this.activity = activity;
    }

    public interface Listener {
        void onPermissionGranted(int requestCode);

        void onPermissionDeclined(int requestCode);

        void onPermissionDeclinedDontAskAgain(int requestCode);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
