package app.home;

import android.view.View;

import com.zalvefen.android.databases.models.SavedNote;

import app.market.MarketAdapter;
import app.search.ItemAdapter;

import com.zalvefen.android.databases.models.MarketItem;

/**
 * kind 3: a card's deck chip of the card browser (ItemAdapter) goes to onItemClick with the
 * card's id, as the card itself does. kind 2: a market row's action button (shown for paid items
 * not owned) starts the purchase, which the market screen takes as onItemDelete.
 */
public final class CountChipClickAction implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object card;

    public CountChipClickAction(int kind, Object adapter, Object card) {
        this.kind = kind;
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            ((MarketAdapter.MarketActionListener) ((MarketAdapter) adapter).listener).onItemDelete((MarketItem) card);
            return;
        }
        ((ItemAdapter.ItemClickListener) ((ItemAdapter) adapter).listener).onItemClick(((SavedNote) card).id);
    }
}
