/*
 * Saves a card from the edit screen. A new card whose question already exists in its deck is
 * rejected with a message through view.runTask. Otherwise the card is inserted and the returned
 * value is written back as its id. A non-negative result posts the card and source URL to the
 * presenter's callback executor, and a negative one reports an error.
 */
package app.cards;

import app.firestore.core.TaskRunnable;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CardDao2;

import app.files.AppExecutors;
import timber.log.Timber;

public final class UpsertCardTask implements Runnable {
    public final CardEditPresenter view;
    public final Card card;
    public final CardDao2 cardDao;
    public final String sourceUrl;

    public UpsertCardTask(CardEditPresenter view, Card card, CardDao2 cardDao, String sourceUrl) {
        this.view = view;
        this.card = card;
        this.cardDao = cardDao;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final void run() {
        Timber.d(".addOrUpdateCard .id %s", card.getId());
        final boolean exists = cardDao.existsByQuestionAndDeck(card.question, card.deckId);
        Timber.d(".exists %s", exists);
        // Only a card with id 0 is blocked by a duplicate: a new card repeating a question gets
        // the message, while a card with id 7 and the same question goes on to insert.
        if (exists && card.getId() == 0) {
            view.runTask("Card with same question exists already");
        } else {
            final long tr = cardDao.insert(card);
            // The id is assigned before the result is checked, so on a negative result the error
            // message shows that negative value.
            card.setId((int) tr);
            if (tr >= 0) {
                ((AppExecutors.CallbackExecutor) view.executor).execute(new TaskRunnable(view, card, sourceUrl));
            } else {
                view.runTask("can't upsert card with id " + card.getId());
            }
        }
    }
}
