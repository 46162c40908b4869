/*
 * Bundles one result's request code, result code and data into a Runnable, so delivery can happen
 * later on whichever executor runs it.
 */
package app.dispatch;

import android.content.Intent;

/**
 * Hands one activity result to each listener of the dispatcher.
 */
public final class ActivityResultTask implements Runnable {
    public final Dispatcher dispatcher;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultTask(Dispatcher dispatcher, int requestCode, int resultCode, Intent data) {
        this.dispatcher = dispatcher;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // Walks the dispatcher's live listener set, not a copy; it is ConcurrentHashMap-backed, so
        // concurrent adds or removes cause no ConcurrentModificationException.
        for (Dispatcher.Listener listener : dispatcher.listeners) {
            listener.onActivityResultReceived(requestCode, resultCode, data);
        }
    }
}
