/*
 * One holder of two objects serves three callbacks, and each reads the pair differently. As a
 * result listener it forwards every result to both objects in turn. As a task continuation it
 * drops a string key from a pending-request map under that map's lock and passes the task on
 * unchanged. As a completion listener it tells an intent task runner that the intent's work has
 * finished.
 */
package app.home;

import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.callback.CallbackResult;
import app.callback.ResultCallbacks;

import app.messaging.IntentTaskRunner;
import app.messaging.PendingRequests;

/**
 * MenuClickHandler's library members (Firebase Messaging's request de-duplication and intent
 * service, and a result fan-out whose library isn't served), kept verbatim out of the build.
 */
final class MenuClickHandlerLibrary implements ResultCallbacks.ResultListener, Continuation, OnCompleteListener {
    /**
     * Each callback casts the pair to its own types (two result listeners, a pending-request map
     * and its key, or a runner and an intent), so a caller must build the pair to match the one
     * callback it registers.
     */
    public final Object first;

    public final Object second;

    MenuClickHandlerLibrary(Object target, Object payload) {
        this.first = target;
        this.second = payload;
    }

    /**
     * The first listener gets the result before the second, and if the first throws, the second is
     * not called.
     */
    @Override // app.callback.ResultCallbacks.ResultListener
    public void onResult(CallbackResult callbackResult) {
        ((ResultCallbacks.ResultListener) this.first).onResult(callbackResult);
        ((ResultCallbacks.ResultListener) this.second).onResult(callbackResult);
    }

    @Override
    public Object then(Task task) {
        PendingRequests pendingRequests = (PendingRequests) this.first;
        String str = (String) this.second;
        // Locking on the pending requests object keeps this removal from interleaving with other
        // code that locks the same object while reading or adding keys.
        synchronized (pendingRequests) {
            pendingRequests.requests.remove(str);
        }
        // Returning the task itself makes the continuation's result the finished task, so whatever
        // chains on it can still read that task's outcome.
        return task;
    }

    @Override
    public void onComplete(Task task) {
        int state = IntentTaskRunner.state;
        ((IntentTaskRunner) this.first).finishTask((Intent) this.second);
    }
}
