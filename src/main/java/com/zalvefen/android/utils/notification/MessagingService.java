package com.zalvefen.android.utils.notification;

import D.o_2;
import D.p_2;
import D.t_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.News;
import com.zalvefen.android.databases.models.NewsDao;
import com.zalvefen.android.screens.SplashActivity;

import compat.NotificationChannels;

import database.DatabaseProvider;

import java.util.Random;
import java.util.concurrent.ExecutorService;

import r.g_2;

import tasks.UseCaseTask;

import text.TextChecks;

import usecases.AddOrUpdateNewsDBUseCase;

/**
 * Receives push messages, shows them as notifications and, for data-payload notifications, stores
 * the body as a news entry through the use case created in onCreate.
 */
public class MessagingService extends FirebaseMessagingService implements AddOrUpdateNewsDBUseCase.Listener {
    public AddOrUpdateNewsDBUseCase useCase;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        fb.a_2.a.h("onMessageReceived");

        // A notification payload takes precedence: it is shown, the data payload is never read and
        // no news entry is written. A missing title or body drops the message silently.
        if (remoteMessage.Q0() != null) {
            String title = remoteMessage.Q0().a;
            String body = remoteMessage.Q0().b;
            if (title == null || body == null) return;
            showNotification(title, body);
            return;
        }

        // Data payload, built once from the message bundle without the reserved keys
        if (remoteMessage.b == null) {
            r.a_2<String, String> data = new r.a_2<>();
            BaseBundle bundle = remoteMessage.a;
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
            remoteMessage.b = data;
        }

        g_2<String, String> map_dictionary = remoteMessage.b;

        String type = map_dictionary.get("type");
        // Messages without a "type" key are ignored, and only "notification" is acted on.
        if (type == null) return;

        if (type.equals("notification")) {

            String title = map_dictionary.get("title");
            String body = map_dictionary.get("body");
            if (title == null || body == null) return;
            showNotification(title, body);

            // The entry keeps only the body, type "info" and the receipt time in milliseconds.
            News news = new News();
            news.setType("info");
            news.setMessage(body);
            news.setUpdated(System.currentTimeMillis());
            // Relies on useCase from onCreate; the database write runs on the use case's executor,
            // not on this thread.
            NewsDao newsDao = ((Database) DatabaseProvider.getInstance(this).database).newsDao();
            ((ExecutorService) useCase.executor).execute(new UseCaseTask(useCase, newsDao, news, 5));
        }
    }

    @Override
    public void onNewToken(String string) {
        Object[] params = {string};
        fb.a_2.a.h("onNewToken: %s", params);
    }

    public void showNotification(String title, String body) {
        Object[] params;
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is mandatory from API 31; FLAG_ONE_SHOT lets the intent be sent only
        // once.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        t_2 notificationManager = new t_2(this);

        String channelID = getString(R.string.notification_channel);
        p_2 notification = new p_2(this, channelID);
        notification.s.icon = R.drawable.app_icon;
        notification.e(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon));
        notification.e = p_2.c(title);
        notification.f = p_2.c(body);
        notification.s.tickerText = p_2.c(body);
        notification.j = Notification.PRIORITY_DEFAULT;
        notification.s.when = System.currentTimeMillis();
        notification.o = E.a_2.getColor(this, R.color.colorIconStandbyBlue);
        notification.s.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
        notification.s.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.d(false);

        // The expanded text style is added only for a non-empty body.
        if (!TextChecks.isEmpty(body)) {
            o_2 bigStyle = new o_2();
            bigStyle.b = p_2.c(body);
            notification.f(bigStyle);
        }

        notification.g = pIntent;
        notification.a(R.drawable.app_icon, "Open", pIntent);

        Notification notifi = notification.b();

        String channelName = getString(R.string.notification_channel);
        String description = getString(R.string.notification_channel_desc);
        // A random ID keeps each message from replacing the previous one. Math.abs returns
        // Integer.MIN_VALUE unchanged, so that single value stays negative.
        int NOTIFICATION_ID = Math.abs(new Random().nextInt());

        // Create the channel once on Android O and later
        int sdk = Build.VERSION.SDK_INT;
        // channelID and channelName read the same string resource, so the builder's channel is the
        // one created here.
        if (sdk >= 26 && t_2.a_2.b(notificationManager.a, channelName) == null) {
            NotificationChannel channel = NotificationChannels.create(channelName, description);
            channel.setDescription(description);
            t_2.a_2.a(notificationManager.a, channel);
        }

        params = new Object[]{channelName, NOTIFICATION_ID};
        fb.a_2.a.h("channelID %s notificationID %s", params);

        BaseBundle extras = notifi.extras;
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            // When the built notification asks for the side channel, it is handed off as a message
            // and any notification under the same tag and ID is cancelled instead of posted.
            t_2.b_2 task = new t_2.b_2(getPackageName(), NOTIFICATION_ID, channelName, notifi);
            // The lock keeps lazy creation of the shared instance to one thread.
            synchronized (t_2.e) {
                if (t_2.f == null) {
                    t_2.f = new t_2.d_2(getApplicationContext());
                }
                t_2.f.b_5.obtainMessage(0, task).sendToTarget();
            }
            notificationManager.a.cancel(channelName, NOTIFICATION_ID);
        } else {
            // The channel name is used as the tag, so cancelling later needs both tag and ID.
            notificationManager.a.notify(channelName, NOTIFICATION_ID, notifi);
        }
    }

    @Override
    public void onError(String string) {
        Object[] params = {};
        fb.a_2.a.k(string, params);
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
        fb.a_2.a.h("onAddOrUpdateNewsDBUseCaseSuccess", params);
    }
}
