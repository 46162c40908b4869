/*
 * Dispatches billing, span-click and refresh callbacks through one object. The kind field chooses
 * the acknowledgement branch, and target and payload are cast to what that branch needs. A span
 * click hands a card to a card listener. A purchase acknowledgement either drives a market screen,
 * which may start importing the selected deck, or records a subscription. A refresh starts a
 * collection work task for an item's title on its presenter's executor.
 */
package app.auth;

import android.text.TextUtils;

import app.refresh.RefreshListener;
import com.zalvefen.android.utils.collection.DeleteCollectionPresenter;
import app.files.AppExecutors;
import timber.log.Timber;
import app.market.MarketFragment;
import app.study.CardAdapter;
import app.study.TextViewHolder;
import app.work.TaskRunnable;
import app.work2.DispatchRunnable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.screens.subscription.SubscriptionViewModel;
import com.zalvefen.android.utils.cdn.CdnActionTask;
import com.zalvefen.android.utils.cdn.EncryptedDeckImporter;
import com.zalvefen.android.utils.collection.CollectionWorkTask;
import com.zalvefen.android.widgets.SpanClickListener;

import java.util.concurrent.ExecutorService;

import modulelist.ModuleListFragment;

import org.json.JSONObject;

public final class CallbackDispatcher implements SpanClickListener,
        com.android.billingclient.api.AcknowledgePurchaseResponseListener, RefreshListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The text view holder is not stored; kind is fixed at 2, which the acknowledgement switch
     * treats like any kind other than 3.
     */
    public CallbackDispatcher(TextViewHolder textViewHolder, CardAdapter.CardListener cardListener, Card card) {
        this.kind = 2;
        this.target = cardListener;
        this.payload = card;
    }

    public CallbackDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onSpanClick(int start, int end, String text) {
        Card card = (Card) payload;
        ((CardAdapter.CardListener) target).onTextChanged(card, start, end, text);
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Kind 3 expects a MarketFragment target. Every other kind, including 2 from the card
        // constructor, is handled as a SubscriptionViewModel, so target must match or the cast
        // fails.
        switch (kind) {
            case 3: {
                MarketFragment fragment = (MarketFragment) target;
                // Only response code 0, the billing OK code, acts here; a failed acknowledgement
                // is ignored in both branches and nothing else is called.
                if (billingResult.getResponseCode() == 0) {
                    Object purchase = payload;
                    String productId = (String) ((Purchase) purchase).getProducts().get(0);
                    MarketItem market = fragment.selectedItem;
                    AppExecutors.MainThreadExecutor uiExecutor = fragment.uiExecutor;
                    // The import runs only when the bought product is the item currently selected
                    // on the screen; a missing selection or a different product ID queues the
                    // other UI runnable instead.
                    if (market == null || !productId.equals(market.getProductId())) {
                        uiExecutor.execute(new DispatchRunnable(5, fragment, productId));
                    } else {
                        // The UI runnable is queued on the main-thread executor first, and the
                        // import is then handed to the importer's own executor rather than run
                        // here.
                        uiExecutor.execute(new TaskRunnable(4, fragment, productId));
                        EncryptedDeckImporter encryptedDeckImporter = fragment.cdnClient;
                        Database database = fragment.searchState.getDatabase();
                        // selectedItem is read again from the fragment here instead of reusing
                        // market.
                        String file = fragment.selectedItem.getFile();
                        ((ExecutorService) encryptedDeckImporter.executor).execute(new CdnActionTask(encryptedDeckImporter, database, file, 0));
                    }
                }
                break;
            }
            default: {
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) target;
                if (billingResult.getResponseCode() == 0) {
                    Object[] obj = new Object[0];
                    Timber.i("You are a premium user now", obj);
                    Purchase purchase = (Purchase) payload;
                    String str2 = "Purchase Time: %s";
                    Object[] objArr2 = new Object[1];
                    objArr2[0] = Long.valueOf(purchase.getPurchaseTime());
                    Timber.d(str2, objArr2);
                    String orderId = purchase.getOrderId();
                    Timber.d("Purchase OrderID: %s", TextUtils.isEmpty(orderId) ? null : orderId);
                    // The first product ID, not a token taken from the purchase, is passed to
                    // saveToken, and the repository is then handed to billing to record the
                    // purchase.
                    String paymentToken = (String) purchase.getProducts().get(0);
                    subscriptionViewModel.purchaseRepo.saveToken(paymentToken);
                    subscriptionViewModel.billing.recordPurchase(subscriptionViewModel.purchaseRepo);
                }
                break;
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Ignores kind: target must be a ModuleListFragment and payload an ItemRecord.
        ModuleListFragment fragment = (ModuleListFragment) target;
        DeleteCollectionPresenter handler = fragment.getComponent().deckComponent().actionComponent.handler;
        Database database = fragment.dbComponent.getDatabase();
        String title = ((ItemRecord) payload).title;
        // The task is built from the record's title and submitted to the presenter's executor
        // instead of being run inline in onRefresh.
        CollectionWorkTask collectionWorkTask = new CollectionWorkTask(handler, database, title, true, 0);
        ((ExecutorService) handler.executor).execute(collectionWorkTask);
    }
}
