package app.store;

import com.android.billingclient.api.BillingResult;

/**
 * Posted to the store item screen when the product query failed (kind 0): the screen shows
 * "Billing Error " with the billing result's debug message.
 */
public final class StoreTask implements Runnable {
    public final StoreItemFragment fragment;
    public final BillingResult result;
    public final int kind;

    public StoreTask(StoreItemFragment fragment, BillingResult result, int kind) {
        this.fragment = fragment;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.onMessage("Billing Error " + result.getDebugMessage());
    }
}
