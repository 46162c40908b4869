/*
 * Thin wrappers around newer Android calls: building a notification channel, registering a
 * receiver with flags, and setting a configuration's color mode.
 */
package R;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import com.android.billingclient.api.L_2;

public final class CompatUtils {
    public static NotificationChannel createNotificationChannel(String str) {
        // The channel id is fixed and importance 3 is the default importance level; only the
        // visible name comes from the caller.
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static void registerReceiverCompat(Context context, L_2 receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, flags);
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Overwrites the configuration's color mode in place.
        configuration.colorMode = i;
    }
}
