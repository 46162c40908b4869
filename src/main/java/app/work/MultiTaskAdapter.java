/*
 * Groups small arithmetic and string helpers, including builders that register algorithm names on
 * a BouncyCastle ConfigurableProvider, with a SuccessContinuation over a topic subscriber. then
 * first records a topic operation in the store's persisted queue, then attaches a new completion
 * source to the pending operations for that operation's serialized form. It starts a sync with no
 * delay when the store has a next operation and no sync is scheduled or running. The task it
 * returns completes through that completion source.
 */
package app.work;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ScheduledExecutorService;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jce.provider.BouncyCastleProvider;


public final class MultiTaskAdapter implements
SuccessContinuation
{
    public final int kind;

    public MultiTaskAdapter(int kind) {
        this.kind = kind;
    }

    public static int sum(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Integer division truncates before the offset is added; for example, value 7, multiplier 3,
     * divisor 2, offset 1 and minimum 5 give 21 / 2 = 10, plus 1 is 11, and the maximum with 5 is
     * 11.
     */
    public static int maxScaled(int value, int multiplier, int divisor, int offset, int minimum) {
        return Math.max(value * multiplier / divisor + offset, minimum);
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false; for example, hash 0, multiplier 31
     * and flag true give 1231 * 31 = 38161.
     */
    public static int hashCombine(int hash, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + hash) * multiplier;
    }

    public static int scaled(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * Drops start characters from the front and endCount from the end; for example, start 1 and
     * endCount 2 on "abcdef" give "bcd". It throws StringIndexOutOfBoundsException when start is
     * greater than length minus endCount.
     */
    public static String trimBoth(int endCount, int start, String text) {
        return text.substring(start, text.length() - endCount);
    }

    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Appends to the caller's builder, so that builder still holds the appended size after the
     * call.
     */
    public static String appendSize(org.bouncycastle.asn1.ASN1Sequence sequence, StringBuilder builder) {
        builder.append(sequence.size());
        return builder.toString();
    }

    public static String appendException(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    public static String appendOid(String prefix, org.bouncycastle.asn1.ASN1ObjectIdentifier oid) {
        return new StringBuilder(prefix).append(oid).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Completes the current entry with first and second, then registers key with the builder's
     * text as its value. It returns a new empty builder for the next entry, and the passed builder
     * keeps the registered text.
     */
    public static StringBuilder registerAndReset(StringBuilder builder, String first, String second, ConfigurableProvider provider, String key) {
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder();
    }

    /**
     * Finishes the current entry with suffix and registers it under key. It returns a new builder
     * that already holds next, so the following entry can be built straight away.
     */
    public static StringBuilder registerAndStart(StringBuilder builder, String suffix, ConfigurableProvider provider, String key, String next) {
        builder.append(suffix);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(next);
    }

    /**
     * Here the builder's text followed by the OID becomes the algorithm name and value its target,
     * the reverse of registerAndReset, where the built text is the value.
     */
    public static void registerOidAlias(StringBuilder builder, org.bouncycastle.asn1.ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), value);
    }

    @Override
    public Task then(Object object) {
        messaging.TopicSubscriber subscriber = (messaging.TopicSubscriber) object;
        messaging.TopicOperation operation = new messaging.TopicOperation("S", "default");
        messaging.TopicStore topicStore = subscriber.store;
        // Takes the store lock and then the queue's items lock, in that order, while adding the
        // operation.
        synchronized (topicStore) {
            messaging.PrefsQueue queue = topicStore.queue;
            String serialized = operation.serialized;
            // Only non-empty text that does not contain the queue separator is persisted; any
            // other operation skips the queue but still gets a pending completion source below.
            if (!TextUtils.isEmpty(serialized) && !serialized.contains(queue.separator)) {
                synchronized (queue.items) {
                    // Set.add returns false for a duplicate, so an operation already in items is
                    // not added twice and starts no extra write task.
                    if (queue.items.add(serialized)) {
                        app.tasks2.DeferredRunnable runnable = new app.tasks2.DeferredRunnable(queue, 14);
                        queue.executor.execute(runnable);
                    }
                }
            }
        }
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        // Operations with the same serialized form share one deque, and each call appends its own
        // completion source, so every caller's task is kept.
        synchronized (subscriber.pendingOperations) {
            String serialized = operation.serialized;
            ArrayDeque deque;
            if (subscriber.pendingOperations.containsKey(serialized)) {
                deque = (ArrayDeque) subscriber.pendingOperations.get(serialized);
            } else {
                deque = new ArrayDeque<>();
                subscriber.pendingOperations.put(serialized, deque);
            }
            deque.add(completionSource);
        }
        Task task = completionSource.getTask();
        // syncScheduledOrRunning is read under the subscriber's lock; when it is false, a sync
        // starts with a 0 ms delay.
        if (subscriber.store.nextOperation() != null) {
            boolean syncing;
            synchronized (subscriber) {
                syncing = subscriber.syncScheduledOrRunning;
            }
            if (!syncing) {
                subscriber.syncWithDelay(0L);
            }
        }
        return task;
    }
}
