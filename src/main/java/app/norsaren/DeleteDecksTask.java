/*
 * Deletes the named decks of one collection, together with their cards, and then removes the
 * collection entry itself if no decks remain. Rows from every delete are summed. A non-zero total
 * posts a success callback to the presenter's main-thread executor; a zero total or any exception
 * sends a message to runTask.
 */
package app.norsaren;

import callbacks.CallbackRunnable;

import com.zalvefen.android.databases.Database;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

import com.zalvefen.android.databases.models.ModuleEntity;

import app.files.AppExecutors;

public final class DeleteDecksTask implements Runnable {

    public final DeckDeletePresenter presenter;

    /**
     * data must hold deck title Strings, because run casts each element. s is the collection
     * title, and bWithCards picks which DAO removes the collection entry.
     */
    public DeleteDecksTask(DeckDeletePresenter deckDeletePresenter, List data, String s, Database database, boolean bWithCards) {
        this.presenter = deckDeletePresenter;
        this.decks = data;
        this.collection = s;
        this.database = database;
        this.includeCards = bWithCards;
    }

    public final List decks;
    public final String collection;
    public final Database database;
    public final boolean includeCards;

    @Override
    public final void run() {
        DeckDeletePresenter deckDeletePresenter = this.presenter;
        List data = this.decks;
        try {
            Iterator iterator = data.iterator();
            int deletedRows = 0;
            while (true) {
                String collectionName = this.collection;
                Database database = this.database;
                // Once the last name is processed, the loop ends here, so the collection cleanup
                // and the report run exactly once.
                if (!iterator.hasNext()) {
                    try {
                        // Drop the collection itself once it holds no decks.
                        if (database.deckDao().countDecks(collectionName) == 0) {
                            // With includeCards the collection row is removed through moduleDao,
                            // otherwise through collectionDao; either count is added to the total.
                            deletedRows += this.includeCards ? database.moduleDao().deleteByTitle(collectionName) : database.collectionDao().deleteByTitle(collectionName);
                        }
                        Object[] objArr = {Integer.valueOf(deletedRows)};
                        Timber.d("deleted %s rows", objArr);
                        // Example: one deck deleted (1 row) with 3 cards (3 rows) gives 4 and a
                        // success post. If every name was missing and the collection still holds
                        // decks, the total stays 0 and "Not Available." is reported.
                        if (deletedRows != 0) {
                            CallbackRunnable callbackRunnable = new CallbackRunnable(deckDeletePresenter, 16);
                            ((AppExecutors.MainThreadExecutor) deckDeletePresenter.executor).execute(callbackRunnable);
                            return;
                        } else {
                            deckDeletePresenter.runTask("Not Available.");
                            return;
                        }
                    } catch (Exception e) {
                        deckDeletePresenter.runTask(e.toString());
                        return;
                    }
                }
                String deckName = (String) iterator.next();
                Object[] objArr2 = {collectionName, deckName};
                Timber.Tree tree = Timber.Forest;
                tree.d("collection %s deck %s", objArr2);
                // Decks are matched by collection title plus deck name. A missing deck is only
                // logged and does not stop the loop.
                ModuleEntity deck = database.deckDao().findByTitleAndIcon(collectionName, deckName);
                if (deck != null) {
                    deletedRows += database.deckDao().delete(deck) + database.cardDao().deleteByDeck(deck.getId());
                } else {
                    tree.w("deck not found");
                }
            }
        } catch (Exception e) {
            deckDeletePresenter.runTask(e.toString());
        }
    }
}
