// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not on Maven
// Central): a message is its extras bundle, as FCM delivers it. The notification payload travels
// under the "gcm.n." keys; the data payload is every other string extra.
package com.google.firebase.messaging;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification payload, or null when the message has none. */
    public Notification getNotification() {
        if (notification == null && (bundle.containsKey("gcm.n.title") || bundle.containsKey("gcm.n.body"))) {
            notification = new Notification(bundle.getString("gcm.n.title"), bundle.getString("gcm.n.body"));
        }
        return notification;
    }

    /** The data payload, built once from the message bundle without the reserved keys. */
    public Map<String, String> getData() {
        if (data == null) {
            ArrayMap<String, String> data = new ArrayMap<>();
            BaseBundle bundle = this.bundle;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Only string values are copied; any other value type is skipped.
                if (value instanceof String) {
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, (String) value);
                    }
                }
            }
            this.data = data;
        }
        return data;
    }

    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
