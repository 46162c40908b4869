package app.work;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.recaptcha.internal.zzln;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ScheduledExecutorService;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import app.component.EventTransformer;
import app.component.FrameReader;
import auth2.Padding;
import components.TaskMessageRequest;

/**
 * Kind selects the behaviour only where a method branches on it.
 */
public final class MultiTaskAdapter implements EventTransformer.ObjectReader,
components.ComponentFactory,
notifications.Notifier.Notification,
SuccessContinuation,
construct.InstanceFactory,
deferred.Deferred.Handler
{
    public final int kind;

    public MultiTaskAdapter(int kind) {
        this.kind = kind;
    }

    public static int sizeWithTag(int tag, int first, int second) {
        return zzln.zzA(tag) + first + second;
    }

    public static int sum(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Division truncates before offset is added: value 7, multiplier 3, divisor 2, offset 1 gives
     * 21 / 2 + 1 = 11, then the larger of that and minimum.
     */
    public static int maxScaled(int value, int multiplier, int divisor, int offset, int minimum) {
        return Math.max(value * multiplier / divisor + offset, minimum);
    }

    public static int roundedSum(int first, int second, int step, int offset) {
        return mathutil.IntOps.align(first + second, step) + offset;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hash 0, multiplier 31, true
     * gives 38161.
     */
    public static int hashCombine(int hash, int multiplier, boolean flag) {
        return (Boolean.hashCode(flag) + hash) * multiplier;
    }

    /**
     * Same truncating division as maxScaled, without the lower bound.
     */
    public static int scaled(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * Drops start chars from the front and endCount from the end, so "abcdef" with start 1 and
     * endCount 2 gives "bcd". Throws when the two ranges overlap.
     */
    public static String trimBoth(int endCount, int start, String text) {
        return text.substring(start, text.length() - endCount);
    }

    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendSize(asn1.AsnSequence sequence, StringBuilder builder) {
        builder.append(sequence.size());
        return builder.toString();
    }

    public static String appendException(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    public static String appendOid(String prefix, asn1.AsnOid oid) {
        return new StringBuilder(prefix).append(oid).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The built string is registered under key, then a fresh empty builder is returned while the
     * passed builder keeps its content.
     */
    public static StringBuilder registerAndReset(StringBuilder builder, String first, String second, ConfigurableProvider provider, String key) {
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder();
    }

    /**
     * Registers the built string under key, then returns a new builder that starts with next.
     */
    public static StringBuilder registerAndStart(StringBuilder builder, String suffix, ConfigurableProvider provider, String key, String next) {
        builder.append(suffix);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(next);
    }

    public static void putSpec(int size, String name, HashMap map, String key) {
        map.put(key, new keyspecs.NamedSize(size, name));
    }

    public static void registerOidAlias(StringBuilder builder, asn1.AsnOid oid, ConfigurableProvider provider, String value) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), value);
    }

    public static void addKeyConverter(BouncyCastleProvider provider, asn1.AsnOid oid) {
        provider.addKeyInfoConverter(oid, new keyinfo.KeyInfoConverter(2));
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String name = null;
        // Bit 1 records that importance was read, since 0 is a valid importance.
        byte found = 0;
        int importance = 0;
        List frames = null;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            switch (key) {
                case "frames":
                    frames = EventTransformer.readArray(jsonReader, new FrameReader(1));
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    continue;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "importance":
                    importance = jsonReader.nextInt();
                    found |= 1;
                    continue;
                // Unknown keys are skipped so extra fields do not fail parsing.
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        // All three fields are required.
        if (found == 1 && name != null && frames != null) {
            return new report.ThreadEntry(name, importance, frames);
        }
        // Lists every missing field, e.g. " name frames" when only importance was present.
        StringBuilder stringBuilder = new StringBuilder();
        if (name == null) {
            stringBuilder.append(" name");
        }
        if ((found & 1) == 0) {
            stringBuilder.append(" importance");
        }
        if (frames == null) {
            stringBuilder.append(" frames");
        }
        throw new IllegalStateException(strings.TextJoin.join("Missing required properties:", stringBuilder));
    }

    @Override
    public Object create(TaskMessageRequest request) {
        switch (this.kind) {
            // Kinds other than 4 and 18 return the executor from ExecutorsRegistrar.b.
            default: {
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            case 18: {
                return FirebaseSessionsRegistrar.a(request);
            }
            case 4: {
                return TransportRegistrar.b(request);
            }
        }
    }

    @Override
    public void dispatch(notifications.Notifier.Listener listener, notifications.Notifier notifier) {
        listener.onNotify(notifier);
    }

    @Override
    public void onResult(deferred.Provider provider) {
        ((remoteconfig.RolloutsRegistrar) provider.get()).register();
        // Level 3 is Log.DEBUG, so the message is only built when debug logging is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public Object createCollection() {
        // Kind 25 creates a LinkedMap and every other kind a TreeSet.
        if (this.kind == 25) {
            return new construct.LinkedMap<>();
        }
        return new TreeSet<>();
    }

    @Override
    public Task then(Object object) {
        messaging.TopicSubscriber subscriber = (messaging.TopicSubscriber) object;
        com.google.firebase.messaging.a_2 instanceHolder = FirebaseMessaging.m;
        messaging.TopicOperation operation = new messaging.TopicOperation("S", "default");
        messaging.TopicStore topicStore = subscriber.store;
        synchronized (topicStore) {
            messaging.PrefsQueue queue = topicStore.queue;
            String serialized = operation.serialized;
            // Empty operations and ones containing the queue's separator are never added.
            if (!TextUtils.isEmpty(serialized) && !serialized.contains(queue.separator)) {
                synchronized (queue.items) {
                    // Executor work is scheduled only when the set actually grew, so a duplicate
                    // schedules nothing.
                    if (queue.items.add(serialized)) {
                        app.tasks2.DeferredRunnable runnable = new app.tasks2.DeferredRunnable(queue, 14);
                        queue.executor.execute(runnable);
                    }
                }
            }
        }
        // Each caller gets its own completion source, queued per serialized operation in arrival
        // order.
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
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
        // A sync starts at once only if an operation is pending and no sync is scheduled or
        // running.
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

    public MultiTaskAdapter(Padding padding) {
        // padding is not used, and this constructor only sets kind 27.
        this.kind = 27;
    }
}
