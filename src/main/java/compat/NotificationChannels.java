package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's notification channel: its id is its name, so a builder given the name posts to it.
 */
public final class NotificationChannels {

    private NotificationChannels() {
    }

    public static NotificationChannel create(String name, String description) {
        NotificationChannel channel = new NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        return channel;
    }
}
