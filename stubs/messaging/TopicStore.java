// Stand-in for Firebase Messaging's TopicsStore (not served): the queue of pending topic
// operations and the topics this install is subscribed to.
package messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public final class TopicStore {
    public final PrefsQueue queue = new PrefsQueue();
    public final Set<String> subscribed = new LinkedHashSet<>();

    public String nextOperation() {
        synchronized (queue.items) {
            return queue.items.peek();
        }
    }

    /** Applies the head operation to the subscribed topics and takes it off the queue. */
    synchronized String completeNext() {
        String serialized;
        synchronized (queue.items) {
            serialized = queue.items.poll();
        }
        if (serialized == null) return null;
        String topic = serialized.substring(serialized.indexOf('!') + 1);
        if (serialized.startsWith("S!")) subscribed.add(topic); else subscribed.remove(topic);
        queue.executor.execute(new app.tasks2.DeferredRunnable(queue, 14));
        return serialized;
    }
}
