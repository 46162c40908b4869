package app.home;

import android.view.View;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.SavedNote;

import app.decks.DeckCardAdapter;
import app.search.ItemAdapter;

/**
 * kind 1: a deck card's "more" button opens the deck menu (DeckCardAdapter); kind 3: a card of
 * the card browser (ItemAdapter) goes to onItemClick with the card's id.
 */
public final class FavoriteClickAction implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public FavoriteClickAction(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            ((DeckCardAdapter.DeckCardListener) ((DeckCardAdapter) adapter).listener).onDeckMenuClick(v, (ModuleEntity) item);
        } else {
            ((ItemAdapter.ItemClickListener) ((ItemAdapter) adapter).listener).onItemClick(((SavedNote) item).id);
        }
    }
}
