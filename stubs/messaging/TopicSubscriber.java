// Stand-in for Firebase Messaging's TopicsSubscriber (not served; no FCM server here): a sync
// applies the queued operations to the local store in order and completes each caller's task.
package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class TopicSubscriber {
    public final TopicStore store = new TopicStore();
    public final Map<String, ArrayDeque<TaskCompletionSource<Void>>> pendingOperations = new HashMap<>();
    public boolean syncScheduledOrRunning;

    public void syncWithDelay(long delayMillis) {
        synchronized (this) {
            syncScheduledOrRunning = true;
        }
        store.queue.executor.execute(this::sync);
    }

    private void sync() {
        while (true) {
            String serialized = store.completeNext();
            if (serialized == null) break;
            TaskCompletionSource<Void> source = null;
            synchronized (pendingOperations) {
                ArrayDeque<TaskCompletionSource<Void>> deque = pendingOperations.get(serialized);
                if (deque != null) {
                    source = deque.poll();
                    if (deque.isEmpty()) pendingOperations.remove(serialized);
                }
            }
            if (source != null) source.setResult(null);
        }
        synchronized (this) {
            syncScheduledOrRunning = false;
        }
    }
}
