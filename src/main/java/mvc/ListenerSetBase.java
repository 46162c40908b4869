package mvc;

import android.view.View;

import app.files.AppExecutors;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Base of the screens' view holders: the root view, the listeners the view reports to, and an
 * executor for background work. Dispatchers iterate over an unmodifiable view of the set.
 */
public abstract class ListenerSetBase<L> {
    public View rootView;
    public final Set<L> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Executor executor = AppExecutors.getInstance().backgroundExecutor();

    public void addListener(L listener) {
        listeners.add(listener);
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }
}
