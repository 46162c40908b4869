/*
 * Encodes a SessionConfig into an ObjectEncoderContext as three named fields, performance,
 * crashlytics and sessionSamplingRate, through a shared stateless INSTANCE.
 */
package sessions;

import app.descriptor.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SessionConfigEncoder implements ObjectEncoder {
    public static final SessionConfigEncoder INSTANCE = new SessionConfigEncoder();
    public static final FieldDescriptor PERFORMANCE_DESCRIPTOR = FieldDescriptor.of("performance");
    public static final FieldDescriptor CRASHLYTICS_DESCRIPTOR = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor SAMPLING_RATE_DESCRIPTOR = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        SessionConfig config = (SessionConfig) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        CollectionState performance = config.performance;
        context.add(PERFORMANCE_DESCRIPTOR, performance);
        context.add(CRASHLYTICS_DESCRIPTOR, config.crashlytics);
        context.add(SAMPLING_RATE_DESCRIPTOR, config.sessionSamplingRate);
    }
}
