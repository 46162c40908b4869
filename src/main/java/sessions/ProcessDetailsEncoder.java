/*
 * Encodes a ProcessInfo into an ObjectEncoderContext as four named fields in a fixed order:
 * processName, pid, importance and defaultProcess. The single shared INSTANCE and the static
 * descriptors hold no per-call state.
 */
package sessions;

import app.descriptor.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ProcessDetailsEncoder implements ObjectEncoder {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    public static final FieldDescriptor PROCESS_NAME_DESCRIPTOR = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_DESCRIPTOR = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE_DESCRIPTOR = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_DESCRIPTOR = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ProcessInfo processInfo = (ProcessInfo) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(PROCESS_NAME_DESCRIPTOR, processInfo.processName);
        context.add(PID_DESCRIPTOR, processInfo.pid);
        context.add(IMPORTANCE_DESCRIPTOR, processInfo.importance);
        context.add(DEFAULT_PROCESS_DESCRIPTOR, processInfo.defaultProcess);
    }
}
