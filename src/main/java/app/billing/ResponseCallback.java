package app.billing;

import app.store.StoreItemFragment;
import app.work.TaskRunnable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the store item's in-app purchases query (kind 7): the products of its acknowledged
 * purchases go to TaskRunnable kind 7, which binds the item as owned when its product is among them.
 */
public final class ResponseCallback implements PurchasesResponseListener {
    public final StoreItemFragment fragment;
    public final int kind;

    public ResponseCallback(StoreItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        ArrayList<String> ownedIds = new ArrayList<>();
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                    ownedIds.addAll(purchase.getProducts());
                }
            }
        }
        fragment.uiExecutor.execute(new TaskRunnable(kind, fragment, ownedIds));
    }
}
