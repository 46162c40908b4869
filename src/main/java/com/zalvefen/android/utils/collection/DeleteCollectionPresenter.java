/*
 * Presenter for deleting collections, with a static helper that removes a collection's cards, then
 * its decks, and optionally the collection and module rows that share the title.
 */
package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.util.Iterator;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Presenter to delete collections.
 */
public final class DeleteCollectionPresenter extends ListenerTask<DeleteCollectionPresenter.DeleteCollectionView> {

    public interface DeleteCollectionView extends ListenerTask.Listener {
        void onDeleted();
    }

    /**
     * Cards are found through their decks, so they must be deleted before deleteByTitle removes
     * the decks; the other order would leave no deck ids to reach them. Collection and module rows
     * go only when deleteCollection is true, letting callers empty a collection but keep it.
     */
    public static void deleteContents(final Database database, final String collectionTitle, final boolean deleteCollection) {
        // delete cards in the collection's decks
        final Iterator<ModuleEntity> decksIterator = database.deckDao().findByCollection(collectionTitle).iterator();
        while (decksIterator.hasNext()) {
            ModuleEntity deck = decksIterator.next();
            database.cardDao().deleteByDeck(deck.getId());
        }
        // delete decks
        database.deckDao().deleteByTitle(collectionTitle);
        // delete collection
        if (deleteCollection) {
            database.collectionDao().deleteByTitle(collectionTitle);
            database.moduleDao().deleteByTitle(collectionTitle);
        }
    }
}
