/*
 * Handles a purchases query response and branches on kind. Kind 4 casts target to the start screen
 * and acts on at most one purchased subscription. Any other kind casts target to the market and
 * posts one UI task per product of each acknowledged purchase. A failed response is logged for
 * kind 4 and silently ignored otherwise.
 */
package app.auth;

import app.billing.PurchaseFragment;
import app.market.MarketFragment;
import app.work.TaskRunnable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import timber.log.Timber;

/**
 * Answers a purchases query. Kind 4: the initializer's subscriptions; a bought subscription is
 * acknowledged (ActionDispatcher then makes the user pro), an already acknowledged one is handed
 * to ActionDispatcher at once, and with none the initializer finishes with the unpaid user.
 * Kind 6: the market's in-app purchases; each acknowledged one marks its product owned.
 */
public final class QueryCallback implements PurchasesResponseListener {
    public final Object target;
    public final int kind;

    public QueryCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        switch (kind) {
            case 4: {
                PurchaseFragment fragment = (PurchaseFragment) target;
                // Response code 0 is the billing library's OK.
                if (billingResult.getResponseCode() == 0) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                        // The same dispatcher is either registered as the acknowledge listener or
                        // called at once with this query's result when the purchase is already
                        // acknowledged.
                        ActionDispatcher onAcknowledged = new ActionDispatcher(0, fragment, purchase);
                        if (purchase.isAcknowledged()) {
                            onAcknowledged.onAcknowledgePurchaseResponse(billingResult);
                        } else {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken()).build();
                            fragment.billingClient.acknowledgePurchase(params, onAcknowledged);
                        }
                        // Only the first purchased entry is handled. Later purchases in the list
                        // are not looked at, and runInBackground below is not reached on this
                        // path.
                        return;
                    }
                } else {
                    Timber.w("query-purchases-not-ok %s:%s", billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
                // Reached when the query failed, the list was empty, or no entry was in PURCHASED
                // state.
                fragment.runInBackground();
                break;
            }
            default: {
                MarketFragment fragment = (MarketFragment) target;
                // A non-OK response posts nothing, so no product is marked owned.
                if (billingResult.getResponseCode() != 0) break;
                for (Purchase purchase : purchases) {
                    // Pending and unacknowledged purchases are skipped. A purchase covering two
                    // products posts two TaskRunnable kind 4 tasks.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !purchase.isAcknowledged()) continue;
                    for (String productId : purchase.getProducts()) {
                        fragment.uiExecutor.execute(new TaskRunnable(4, fragment, productId));
                    }
                }
                break;
            }
        }
    }
}
