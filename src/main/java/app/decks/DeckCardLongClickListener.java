/*
 * Long-press handler for deck cards that keeps only the adapter, discards the deck argument and
 * does no work when pressed.
 */
package app.decks;

import android.view.View;

import com.zalvefen.android.databases.models.ModuleEntity;

public final class DeckCardLongClickListener implements View.OnLongClickListener {
    public final DeckCardAdapter adapter;

    public DeckCardLongClickListener(DeckCardAdapter adapter, ModuleEntity deck) {
        this.adapter = adapter;
    }

    // Long clicks are not consumed.
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
