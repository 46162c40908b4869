package app.auth;

import android.app.PendingIntent;

import androidx.activity.result.IntentSenderRequest;

import app.firestore.core.CallbackRunnable;
import app.market.MarketFragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import profile.ProfileFragment;
import timber.log.Timber;

/**
 * Kind 6: purchase updates of a billing flow; each new purchase of the market is acknowledged,
 * and CallbackDispatcher kind 3 downloads the item only once the acknowledgement succeeded.
 * (The initializer registers it too but launches no flow, so it gets no updates.)
 * Kind 2: the Google sign-in intent, launched through the profile's result launcher.
 */
public final class DelegatingCallback implements PurchasesUpdatedListener, OnSuccessListener<PendingIntent> {
    public final Object target;
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        MarketFragment fragment = (MarketFragment) target;
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged()) continue;
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                fragment.billingClient.acknowledgePurchase(params, new CallbackDispatcher(3, fragment, purchase));
            }
        } else if (billingResult.getResponseCode() == 1) {
            Timber.d("purchase-canceled");
        } else {
            fragment.executor.execute(new CallbackRunnable(3, fragment, billingResult));
        }
    }

    @Override
    public void onSuccess(PendingIntent pendingIntent) {
        ((ProfileFragment) target).getResultLauncher().launch(new IntentSenderRequest.Builder(pendingIntent).build());
    }
}
