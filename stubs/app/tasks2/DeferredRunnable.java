// Stand-in for Firebase Messaging's queue-saving runnable (R8-merged into this name; not served):
// kind 14 saves the pending topic operations of a queue as one string.
package app.tasks2;

import messaging.PrefsQueue;

public final class DeferredRunnable implements Runnable {
    public final PrefsQueue queue;
    public final int kind;

    public DeferredRunnable(PrefsQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (queue.items) {
            queue.saved = String.join(queue.separator, queue.items);
        }
    }
}
