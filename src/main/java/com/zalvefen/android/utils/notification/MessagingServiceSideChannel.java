// Companion of MessagingService, out of the build: the first commit's inlined body of
// NotificationManagerCompat.notify(tag, id, notification) (its side-channel internals are private in
// androidx.core). MessagingService.showNotification calls the public notify instead.
package com.zalvefen.android.utils.notification;

final class MessagingServiceSideChannel {
    void showNotification() {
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
}
