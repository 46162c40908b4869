package app.home;

import android.view.View;

import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.SavedNote;

import app.collections.DeckListAdapter;
import search.ItemListAdapter;

/**
 * Item tap of the paged lists. kind 2: a collection card (DeckListAdapter) goes to onItemClicked;
 * kind 3: a tag chip of the home screen (TagAdapter) goes to onQueryChanged with the tag;
 * kind 6: a card's collection chip (app.search.ItemAdapter) and kind 7: a deck of the deck search
 * (ItemListAdapter) go to onItemClick with the item's id. kind 4: a market row's favourite button
 * (owned or free items) asks to delete the item's decks, which the market screen takes as onItemBuy.
 */
public final class RatingChipClickAction implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public RatingChipClickAction(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                ((DeckListAdapter.DeckItemListener) ((DeckListAdapter) adapter).listener).onItemClicked((CollectionEntity) item);
                break;
            case 3:
                // a tag chip of the home screen searches the decks for its tag
                for (ui.home.SelectionPresenter.Listener listener : ((ui.home.TagAdapter) adapter).owner.listeners) {
                    listener.onQueryChanged((String) item);
                }
                break;
            case 4:
                ((app.market.MarketAdapter.MarketActionListener) ((app.market.MarketAdapter) adapter).listener).onItemBuy((com.zalvefen.android.databases.models.MarketItem) item);
                break;
            case 6:
                ((app.search.ItemAdapter.ItemClickListener) ((app.search.ItemAdapter) adapter).listener).onItemClick(((SavedNote) item).id);
                break;
            default:
                ((ItemListAdapter.ItemClickListener) ((ItemListAdapter) adapter).listener).onItemClick(((ModuleEntity) item).id);
        }
    }
}
