package events;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.files.AppExecutors;

/**
 * Base of the presenters: the listeners they report to, and the executor that runs their work in
 * the background and posts results back on the main thread.
 */
public abstract class ActionEventHandler {

    public final Set<Object> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Executor executor = new AppExecutors.TaskExecutor(AppExecutors.getInstance().backgroundExecutor());

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
