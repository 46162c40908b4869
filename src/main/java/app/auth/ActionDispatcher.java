/*
 * Routes callbacks from several listener interfaces through one object. sourceOrEntry holds the
 * object a callback acts on and payload holds the item it concerns. A span click forwards a card
 * to a card listener, a purchase acknowledgement updates a purchase fragment, and a popup menu
 * click notifies a module holder's listeners. Each callback casts both fields to the types it
 * expects, so an instance must be registered only for the callback that matches how it was built,
 * or a ClassCastException follows.
 */
package app.auth;

import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import app.refresh.RefreshListener;

import com.zalvefen.android.utils.collection.DeleteCollectionPresenter;
import app.billing.PurchaseFragment;
import app.collections.CollectionsFragment;
import app.decks.DeckListFragment;
import timber.log.Timber;
import app.study.CardAdapter;
import app.study.ImageViewHolder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.utils.collection.CollectionWorkTask;
import com.zalvefen.android.widgets.SpanClickListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import modulelist.ModuleActionListener;
import modulelist.ModuleMenuHolder;

import org.json.JSONObject;

public final class ActionDispatcher implements SpanClickListener, RefreshListener,
        com.android.billingclient.api.AcknowledgePurchaseResponseListener, PopupMenu.OnMenuItemClickListener {
    public final int target;
    public final Object sourceOrEntry;
    public final Object payload;

    /**
     * The view holder argument is not stored; only the listener and the card are kept, with target
     * fixed at 1.
     */
    public ActionDispatcher(ImageViewHolder imageViewHolder, CardAdapter.CardListener cardListener, Card card) {
        this.target = 1;
        this.sourceOrEntry = cardListener;
        this.payload = card;
    }

    public ActionDispatcher(int target, Object source, Object entry) {
        this.target = target;
        this.sourceOrEntry = source;
        this.payload = entry;
    }

    @Override
    public final void onSpanClick(int start, int end, String text) {
        Card entry = (Card) payload;
        ((CardAdapter.CardListener) sourceOrEntry).onTextChanged(entry, start, end, text);
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        PurchaseFragment purchaseFragment = (PurchaseFragment) sourceOrEntry;
        // A response code of 0 is the billing library's OK code; any other code skips the logging
        // and saving but still reaches runInBackground below.
        if (result.getResponseCode() == 0) {
            Object[] obj = new Object[0];
            Timber.i("You are a premium user now", obj);
            Purchase purchase = (Purchase) payload;
            Object[] objArr2 = new Object[1];
            objArr2[0] = Long.valueOf(purchase.getPurchaseTime());
            Timber.d("Purchase Time: %s", objArr2);
            String orderId = purchase.getOrderId();
            // An empty order ID is logged as null rather than as an empty string.
            Timber.d("Purchase OrderID: %s", TextUtils.isEmpty(orderId) ? null : orderId);
            // Only the first product of the purchase is kept, and that product ID is what gets
            // saved as the user's token, so the product list must not be empty.
            String str = (String) purchase.getProducts().get(0);
            purchaseFragment.user.saveToken(str);
            purchaseFragment.viewModel.recordPurchase(purchaseFragment.user);
        }
        purchaseFragment.runInBackground();
    }

    @Override
    public final void onRefresh() {
        switch (this.target) {
            default: throw new UnsupportedOperationException("kind " + this.target + " is in ActionDispatcherScreens.java");
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ModuleMenuHolder moduleMenuHolder = (ModuleMenuHolder) sourceOrEntry;
        int itemId = menuItem.getItemId();
        ItemRecord itemRecord = (ItemRecord) payload;
        Set listeners = (Set) moduleMenuHolder.state.listeners;
        if (itemId == R.id.action_sync) {
            // Iterating an unmodifiable view means the iterator cannot remove listeners; every
            // registered listener receives the same record.
            Iterator it = Collections.unmodifiableSet(listeners).iterator();
            while (it.hasNext()) {
                ((ModuleActionListener.Listener) it.next()).onModuleSync(itemRecord);
            }
        } else if (itemId == R.id.action_delete) {
            Iterator it2 = Collections.unmodifiableSet(listeners).iterator();
            while (it2.hasNext()) {
                ((ModuleActionListener.Listener) it2.next()).onDeleteModule(itemRecord);
            }
        }
        // Reports the click as handled only for sync and delete; any other item ID returns false
        // and is left unconsumed.
        return itemId == R.id.action_sync || itemId == R.id.action_delete;
    }
}
