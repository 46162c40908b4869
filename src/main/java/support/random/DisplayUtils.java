/*
 * Thin static wrappers over Android notification-channel and canvas clipping calls, all of which
 * need API level 26 or later.
 */
package support.random;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public final class DisplayUtils {
    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        // Looks up a fixed channel id; the platform returns null when no channel with that id
        // exists.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createChannel(String id, String name) {
        // 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel(id, name, 3);
    }

    public static void clipOutPath(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
