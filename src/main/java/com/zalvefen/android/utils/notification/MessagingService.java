/*
 * Receives push messages from Firebase Cloud Messaging, shows them as system notifications and
 * stores some data messages as news entries. onCreate builds the news use case and registers this
 * service as its listener, and onDestroy unregisters it. onMessageReceived relies on that use case
 * already being set when a data message arrives. A message with a notification part is only shown.
 * A data message of type notification is shown and then queued for storage through the use case's
 * executor, which reports back through onAddOrUpdateNewsDBUseCaseSuccess or onError.
 */
package com.zalvefen.android.utils.notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.News;
import com.zalvefen.android.databases.models.NewsDao;
import com.zalvefen.android.screens.SplashActivity;

import timber.log.Timber;

import compat.NotificationChannels;

import database.DatabaseProvider;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import tasks.UseCaseTask;

import app.files.NameSanitizer;

import usecases.AddOrUpdateNewsDBUseCase;

public class MessagingService extends FirebaseMessagingService implements AddOrUpdateNewsDBUseCase.Listener {
    /**
     * Created in onCreate and null before then; onMessageReceived dereferences it for every data
     * message it stores.
     */
    public AddOrUpdateNewsDBUseCase useCase;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.i("onMessageReceived");

        // A notification part takes priority: when one is present the data part is never read, and
        // nothing is written to the news table.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            // Messages missing a title or a body are dropped silently instead of being shown with
            // blank text.
            if (title == null || body == null) return;
            showNotification(title, body);
            return;
        }

        // Data payload, built once from the message bundle without the reserved keys
        Map<String, String> map_dictionary = remoteMessage.getData();

        String type = map_dictionary.get("type");
        // Data messages without a type key are ignored, and only the value "notification" is
        // handled, so any other type has no effect.
        if (type == null) return;

        if (type.equals("notification")) {

            String title = map_dictionary.get("title");
            String body = map_dictionary.get("body");
            if (title == null || body == null) return;
            showNotification(title, body);

            // The stored entry keeps only the body, not the title, and is stamped with the current
            // wall-clock time in milliseconds.
            News news = new News();
            news.setType("info");
            news.setMessage(body);
            news.setUpdated(System.currentTimeMillis());
            // The write is queued as a UseCaseTask on the use case's executor instead of running
            // inline; the cast requires that field to hold an ExecutorService.
            NewsDao newsDao = ((Database) DatabaseProvider.getInstance(this).database).newsDao();
            ((ExecutorService) useCase.executor).execute(new UseCaseTask(useCase, newsDao, news, 5));
        }
    }

    @Override
    public void onNewToken(String string) {
        // The new registration token is only logged; it is neither stored nor sent anywhere.
        Object[] params = {string};
        Timber.i("onNewToken: %s", params);
    }

    /**
     * Builds and posts a notification that reopens the app at SplashActivity; each call gets a new
     * random ID, so it adds a notification instead of updating an earlier one.
     */
    public void showNotification(String title, String body) {
        Object[] params;
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for pending intents from Android 12 on; FLAG_ONE_SHOT lets
        // the intent fire once, and the content tap and the Open action share that single use.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // The channel ID here and the channel name further down come from the same string
        // resource, so the builder targets the channel created below.
        String channelID = getString(R.string.notification_channel);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelID);
        notification.setSmallIcon(R.drawable.app_icon);
        notification.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
        notification.setContentTitle(title);
        notification.setContentText(body);
        notification.setTicker(body);
        // Priority and defaults only take effect below Android 8; from then on the channel's own
        // settings decide sound, lights and vibration.
        notification.setPriority(Notification.PRIORITY_DEFAULT);
        notification.setWhen(System.currentTimeMillis());
        notification.setColor(ContextCompat.getColor(this, R.color.colorIconStandbyBlue));
        notification.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        // With auto-cancel off, tapping the notification does not dismiss it.
        notification.setAutoCancel(false);

        // BigTextStyle lets a long body expand past one line when the notification is opened out.
        if (!NameSanitizer.isEmpty(body)) {
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(body);
            notification.setStyle(bigStyle);
        }

        notification.setContentIntent(pIntent);
        notification.addAction(R.drawable.app_icon, "Open", pIntent);

        Notification notifi = notification.build();

        String channelName = getString(R.string.notification_channel);
        String description = getString(R.string.notification_channel_desc);
        // Each call draws a fresh random ID, so two notifications rarely share one and replace
        // each other.
        int NOTIFICATION_ID = Math.abs(new Random().nextInt());

        // Create the channel once on Android O and later
        int sdk = Build.VERSION.SDK_INT;
        // On Android 8 and later a notification posted to a channel that does not exist is not
        // shown, so the channel has to be created before notify.
        if (sdk >= 26 && notificationManager.getNotificationChannel(channelName) == null) {
            NotificationChannel channel = NotificationChannels.create(channelName, description);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }

        params = new Object[]{channelName, NOTIFICATION_ID};
        Timber.i("channelID %s notificationID %s", params);

        // The channel name is used as the tag, so cancelling later needs both tag and ID.
        // NotificationManagerCompat hands a notification that asks for the side channel off as a
        // message and cancels any notification under the same tag and ID instead of posting.
        notificationManager.notify(channelName, NOTIFICATION_ID, notifi);
    }

    /**
     * Called by the use case when a news write fails; the message itself is used as the log format
     * string, with no arguments.
     */
    @Override
    public void onError(String string) {
        Object[] params = {};
        Timber.w(string, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.useCase = new AddOrUpdateNewsDBUseCase();
        useCase.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        useCase.unregister(this);
    }

    @Override
    public void onAddOrUpdateNewsDBUseCaseSuccess() {
        Object[] params = {};
        Timber.i("onAddOrUpdateNewsDBUseCaseSuccess", params);
    }
}
