/*
 * Purchase updates can spawn further StoreListener instances: each new, unacknowledged purchase
 * gets its own listener that carries that purchase into the acknowledge callback. A successful
 * acknowledgement binds the item as owned and then runs the same install path as the confirm
 * dialog. That install path shows progress and queues a CdnActionTask on the deck importer's
 * executor. All screen changes are posted through the fragment's uiExecutor.
 */
package app.store;

import app.dialog.ConfirmListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.utils.cdn.CdnActionTask;
import com.zalvefen.android.utils.cdn.EncryptedDeckImporter;

import java.util.List;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

/**
 * The store item screen's purchase updates and install confirmation. A new purchase is
 * acknowledged first; only an acknowledged purchase of the shown item marks it owned and installs
 * its deck file from the CDN. Confirming the install dialog installs the item's file.
 */
public final class StoreListener implements PurchasesUpdatedListener, ConfirmListener, AcknowledgePurchaseResponseListener {
    /**
     * Stays null for a listener built with the one-argument constructor. Only the per-purchase
     * listeners handed to acknowledgePurchase carry one.
     */
    public final StoreItemFragment fragment;
    public final Purchase purchase;

    public StoreListener(StoreItemFragment fragment) {
        this(fragment, null);
    }

    public StoreListener(StoreItemFragment fragment, Purchase purchase) {
        this.fragment = fragment;
        this.purchase = purchase;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Code 0 is the billing library's OK response. The purchase list may be null even then, so
        // both are checked.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase update : purchases) {
                // Pending purchases and purchases already acknowledged are skipped, so only
                // completed, unacknowledged ones are sent for acknowledgement.
                if (update.getPurchaseState() != Purchase.PurchaseState.PURCHASED || update.isAcknowledged()) continue;
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(update.getPurchaseToken()).build();
                // The new listener holds this purchase, so onAcknowledgePurchaseResponse can read
                // its product id.
                fragment.billingClient.acknowledgePurchase(params, new StoreListener(fragment, update));
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Code 1 is USER_CANCELED, which is only logged.
            Timber.d("purchase-canceled");
        } else {
            fragment.uiExecutor.execute(() -> fragment.onMessage("Billing Error " + billingResult.getDebugMessage()));
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // On any non-OK acknowledgement the item is neither shown as owned nor installed.
        if (billingResult.getResponseCode() != 0) return;
        // Only the first product id of the purchase is compared with the shown item.
        String productId = purchase.getProducts().get(0);
        MarketItem item = fragment.marketItem;
        if (item == null || !productId.equals(item.getProductId())) {
            fragment.uiExecutor.execute(() -> fragment.onMessage("Purchase Error. Item Null - " + productId));
            return;
        }
        // owned=true switches the buttons from buy to install, open and delete.
        fragment.uiExecutor.execute(() -> fragment.ui.bind(item, fragment.purchaseViewModel.state, true));
        // Installation starts right away, without the confirmation dialog.
        onConfirm();
    }

    @Override
    public void onConfirm() {
        MarketItem item = fragment.marketItem;
        fragment.uiExecutor.execute(() -> fragment.ui.setLoading(true));
        // The task gets the user database, the item's file and 0. It runs on the importer's
        // executor, which is cast to ExecutorService.
        EncryptedDeckImporter importer = fragment.cdnLoader;
        ((ExecutorService) importer.executor).execute(new CdnActionTask(importer, fragment.userStore.getDatabase(), item.getFile(), 0));
    }
}
