/*
 * Registers a broadcast receiver that accepts broadcasts only from senders holding the Play
 * Billing Library broadcast permission, and passes the caller's flags through unchanged.
 */
package R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class BillingReceiverHelper {
    public static void registerBillingReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }
}
