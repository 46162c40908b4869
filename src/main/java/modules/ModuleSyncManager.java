package modules;

import android.os.Handler;
import android.os.Looper;

import mvc.ListenerSetBase;

/**
 * Runs a module's CDN sync on its executor (EcdsaSigner(2).random) and tells the listening
 * screens on the main thread when it has finished.
 */
public final class ModuleSyncManager extends ListenerSetBase<ModuleSyncManager.Listener> {

    public interface Listener {
        void onSearchCancelled();
    }

    public void onSyncFinished() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) {
                listener.onSearchCancelled();
            }
        });
    }
}
