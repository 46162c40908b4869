// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing 7.x API), which
// cannot connect to Google Play here. It answers unpaid: the purchase ledger is empty unless a
// test's own call to setPurchase puts a purchase in it; no app code calls setPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** Purchases on this device's account, by product id. */
    static final Map<String, Purchase> ledger = new LinkedHashMap<>();

    /** Test-only: records an unacknowledged purchase of a product, as a completed Play purchase would. */
    public static synchronized Purchase setPurchase(String productId, String productType) {
        Purchase purchase = new Purchase(productId, productType, "token-" + productId + "-" + System.nanoTime());
        ledger.put(productId, purchase);
        return purchase;
    }

    /** Test-only: empties the ledger. */
    public static synchronized void clearPurchases() {
        ledger.clear();
    }

    /**
     * The context is not used here, while the real client binds to Play services through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            // The same checks the real builder makes.
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams == null || !pendingPurchasesParams.oneTimeProducts) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public void startConnection(BillingClientStateListener listener) {
        // This connects at once and always answers OK. The real client can answer with an error
        // code, or later call onBillingServiceDisconnected, which this stub never calls.
        connected = true;
        main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    private BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : ledger.values()) {
                if (p.productType.equals(params.productType)) owned.add(p);
            }
        }
        BillingResult result = connected ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        main.post(() -> listener.onQueryPurchasesResponse(result, connected ? owned : new ArrayList<>()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        // Every product asked for gets details holding only its id and type. The real query leaves
        // out products unknown to Play and carries prices and offers.
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        BillingResult result = connected ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        main.post(() -> listener.onProductDetailsResponse(result, connected ? details : new ArrayList<>()));
    }

    /** Without a purchase in the ledger the flow ends as the user cancelling it: nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return disconnected();
        // No purchase screen opens here: the outcome is settled at once from the ledger.
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = ledger.get(productId);
        }
        if (purchase != null) {
            List<Purchase> list = new ArrayList<>();
            list.add(purchase);
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), list));
        } else {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        // A matching purchase is marked acknowledged even while disconnected, though the answer is
        // then SERVICE_DISCONNECTED; the real client acknowledges nothing without a connection.
        synchronized (BillingClient.class) {
            for (Purchase p : ledger.values()) {
                if (p.getPurchaseToken().equals(params.purchaseToken)) {
                    p.acknowledged = true;
                    result = new BillingResult(BillingResponseCode.OK, "");
                }
            }
        }
        if (!connected) result = disconnected();
        BillingResult answer = result;
        main.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }
}
