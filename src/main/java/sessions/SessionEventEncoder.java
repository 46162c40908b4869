/*
 * Encodes a SessionEvent under fixed field names as its event type, session data and application
 * info. Each is added as an object, so the context encodes the nested values.
 */
package sessions;

import app.descriptor.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SessionEventEncoder implements ObjectEncoder {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor EVENT_TYPE_DESCRIPTOR = FieldDescriptor.of("eventType");
    public static final FieldDescriptor SESSION_DATA_DESCRIPTOR = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor APPLICATION_INFO_DESCRIPTOR = FieldDescriptor.of("applicationInfo");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        EventType eventType = sessionEvent.eventType;
        context.add(EVENT_TYPE_DESCRIPTOR, eventType);
        SessionData sessionData = sessionEvent.sessionData;
        context.add(SESSION_DATA_DESCRIPTOR, sessionData);
        AppInfo applicationInfo = sessionEvent.applicationInfo;
        context.add(APPLICATION_INFO_DESCRIPTOR, applicationInfo);
    }
}
