/*
 * Long-click handler for deck cards that reads the adapter's listener as a DeckItemListener and
 * reports the long press as not consumed.
 */
package app.collections;

import android.view.View;

import com.zalvefen.android.databases.models.CollectionEntity;

public final class DeckLongClickListener implements View.OnLongClickListener {
    public final DeckListAdapter adapter;

    public DeckLongClickListener(DeckListAdapter deckListAdapter, CollectionEntity collectionEntity) {
        adapter = deckListAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        Object obj = adapter.listener;
        ((DeckListAdapter.DeckItemListener) obj).getClass();
        // Returning false leaves the long press unhandled for the view.
        return false;
    }
}
