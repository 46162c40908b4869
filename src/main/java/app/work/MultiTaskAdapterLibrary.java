package app.work;

import com.google.android.recaptcha.internal.zzln;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import app.component.EventTransformer;
import app.component.FrameReader;
import auth2.Padding;
import components.TaskMessageRequest;

/**
 * The library branches of MultiTaskAdapter (R8-merged into it) that cannot compile against the served
 * libraries and that no app code reaches, kept apart here verbatim; this file stays out of the build.
 */
final class MultiTaskAdapterLibrary {
public final class MultiTaskAdapter implements EventTransformer.ObjectReader,
components.ComponentFactory,
notifications.Notifier.Notification,
SuccessContinuation,
construct.InstanceFactory,
deferred.Deferred.Handler
    }

    public static int sizeWithTag(int tag, int first, int second) {
        return zzln.zzA(tag) + first + second;
    }

    public static int roundedSum(int first, int second, int step, int offset) {
        return mathutil.IntOps.align(first + second, step) + offset;
    public static void putSpec(int size, String name, HashMap map, String key) {
        map.put(key, new keyspecs.NamedSize(size, name));
    }

    public static void registerOidAlias(StringBuilder builder, asn1.AsnOid oid, ConfigurableProvider provider, String value) {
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
        com.google.firebase.messaging.a_2 instanceHolder = FirebaseMessaging.m;

    public MultiTaskAdapter(Padding padding) {
        // padding is not used, and this constructor only sets kind 27.
        this.kind = 27;
    }
}
