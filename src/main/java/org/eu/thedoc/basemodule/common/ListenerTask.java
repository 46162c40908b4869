/*
 * Base for tasks that report to a Listener. runTask casts the inherited executor to a
 * BackgroundExecutor and queues a DispatchRunnable carrying this task and the key.
 */
package org.eu.thedoc.basemodule.common;

import events.ActionEventHandler;
import app.files.AppExecutors;
import app.work2.DispatchRunnable;

public abstract class ListenerTask< LISTENER_CLASS extends ListenerTask.Listener> extends ActionEventHandler {

    public void runTask(String key){
        ((AppExecutors.BackgroundExecutor) executor).execute(new DispatchRunnable(10, this, key));
    }

    public interface Listener {
        void onMessage(String message);
    }
}
