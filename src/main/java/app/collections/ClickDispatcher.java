/*
 * Serves as one click listener for several lists by pairing an owner with the item of the clicked
 * row. Kinds 0 to 3 forward the item to the owner or to the owner's listener: a deck menu click
 * together with the clicked view, a market item selection, a market search query, or a billing
 * product choice. Every other kind falls through to the license branch, which opens the entry's
 * license URL if it has one. Owner and item are cast without checks, so both must match the kind.
 */
package app.collections;

import android.view.View;

import app.market.MarketAdapter;
import app.market.MarketView;

import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.screens.subscription.SubscriptionViewModel;

import org.eu.thedoc.basemodule.screens.oss.Entry;
import org.eu.thedoc.basemodule.screens.oss.LicenseViewHolder;

import app.dispatch.Dispatcher;

public final class ClickDispatcher implements View.OnClickListener {

    public final int type;
    /**
     * The owner is the object that handles the click; the item is the row's data, captured when
     * the listener was created.
     */
    public final Object owner;
    public final Object item;

    public ClickDispatcher(int type, Object owner, Object item) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0: {
                DeckListAdapter deckListAdapter = (DeckListAdapter) this.owner;
                // DeckListAdapter binds this kind to each row's share button, so that button
                // reaches onItemMenuClicked with the clicked view passed along.
                DeckListAdapter.DeckItemListener deckItemListener = (DeckListAdapter.DeckItemListener) deckListAdapter.listener;
                CollectionEntity collectionEntity = (CollectionEntity) this.item;
                deckItemListener.onItemMenuClicked(v, collectionEntity);
                return;
            }
            case 1: {
                MarketAdapter marketAdapter = (MarketAdapter) this.owner;
                MarketAdapter.MarketActionListener marketActionListener = (MarketAdapter.MarketActionListener) marketAdapter.listener;
                MarketItem marketItem = (MarketItem) this.item;
                marketActionListener.onItemSelected(marketItem);
                return;
            }
            case 2: {
                MarketView marketView = (MarketView) this.owner;
                String str = (String) this.item;
                marketView.setQuery(str);
                return;
            }
            case 3: {
                SubscriptionViewModel subscriptionViewModelWeakReference = ((SubscriptionViewModel) this.owner);
                com.android.billingclient.api.ProductDetails billingSubscription = (com.android.billingclient.api.ProductDetails) this.item;
                subscriptionViewModelWeakReference.selectProduct(billingSubscription);
                return;
            }
        }

        // 证书持有者
        LicenseViewHolder licenseViewHolder = ((LicenseViewHolder) this.owner);
        // Reached by any kind outside 0 to 3, so owner must be a LicenseViewHolder and item a
        // LicenseSubEntry.
        Entry.LicenseSubEntry licenseSubEntry = (Entry.LicenseSubEntry) this.item;
        String licenseUrl = licenseSubEntry.getLicenseUrl();
        // An entry without a license URL makes the click do nothing.
        if (licenseUrl != null) {
            Dispatcher.openUrl(licenseViewHolder.context, licenseUrl);
        }
    }

}
