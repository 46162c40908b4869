package app.home;

import android.view.View;

import com.zalvefen.android.databases.models.SavedNote;

import app.search.ItemAdapter;

/**
 * kind 3: a card's deck chip of the card browser (ItemAdapter) goes to onItemClick with the
 * card's id, as the card itself does.
 */
public final class CountChipClickAction implements View.OnClickListener {
    public final int kind;
    public final ItemAdapter adapter;
    public final SavedNote card;

    public CountChipClickAction(int kind, ItemAdapter adapter, SavedNote card) {
        this.kind = kind;
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        ((ItemAdapter.ItemClickListener) adapter.listener).onItemClick(card.id);
    }
}
