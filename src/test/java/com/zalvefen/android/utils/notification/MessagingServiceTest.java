/*
 * Drives MessagingService with a messaging-event intent and inspects both the notifications posted
 * to the shadow NotificationManager and the News table. One case sends only data keys and expects
 * a notification plus a stored "info" row. The other adds notification keys and expects those to
 * be shown while the data part is not stored.
 */
package com.zalvefen.android.utils.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zalvefen.android.databases.DbTestBase;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessagingServiceTest extends DbTestBase {

    /** Delivers a message as the Messaging stand-in does and returns the posted notifications. */
    private static List<Notification> deliver(Intent message) {
        // create() then startCommand(0, 1) runs the service once for this intent; the manager is
        // read afterwards, so every notification posted during delivery is in the returned list.
        Robolectric.buildService(MessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent message() {
        // Each test starts from this base intent, with its sender and type, and adds its own title
        // and body extras.
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "/topics/default").putExtra("type", "notification");
    }

    @Test
    public void aDataNotificationBecomesANewsRowAndASystemNotification() throws Exception {
        List<Notification> posted = deliver(message().putExtra("title", "New decks").putExtra("body", "Spanish Basics is in the market"));
        assertEquals(1, posted.size());
        assertEquals("New decks", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spanish Basics is in the market", posted.get(0).extras.getString(Notification.EXTRA_TEXT));

        // The row is written asynchronously, so this polls up to 3000 times at 10 ms, about 30
        // seconds, and stops as soon as the count is nonzero.
        for (int i = 0; i < 3000 && bg(() -> db().newsDao().count()) == 0; i++) Thread.sleep(10);
        try (Cursor c = bg(() -> db().getOpenHelper().getReadableDatabase().query("SELECT type, message FROM News"))) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("info", c.getString(0));
            assertEquals("Spanish Basics is in the market", c.getString(1));
        }
    }

    @Test
    public void aNotificationPayloadIsShownAndItsDataNeverStored() throws Exception {
        List<Notification> posted = deliver(message().putExtra("gcm.n.title", "Shown").putExtra("gcm.n.body", "Only shown")
                .putExtra("title", "Data").putExtra("body", "Not stored"));
        assertEquals("Shown", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // An absence cannot be polled for, so the test waits a fixed 200 ms to give any stray
        // insert time to land before asserting zero rows.
        Thread.sleep(200);
        assertEquals(0L, (long) bg(() -> db().newsDao().count()));
    }
}
