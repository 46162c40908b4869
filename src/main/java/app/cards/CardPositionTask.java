/*
 * Loads a card by id, then counts the cards up to its position under the given sort order. The
 * count is posted to the detail presenter's callback executor.
 */
package app.cards;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CardDao2;

import app.files.AppExecutors;
import results.IntResultRunnable;

public final class CardPositionTask implements Runnable {
    public final CardDetailPresenter view;
    public final CardDao2 dao;
    public final int cardId;
    public final int sortOrder;

    public CardPositionTask(CardDetailPresenter view, CardDao2 dao, int cardId, int sortOrder) {
        this.view = view;
        this.dao = dao;
        this.cardId = cardId;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void run() {
        final Card card = dao.getCardById(cardId);
        // A stored order of 0 counts as unset, so the card's id is used instead: order 0 with id
        // 12 counts up to 12.
        final int order = card.order == 0 ? card.getId() : card.order;
        ((AppExecutors.CallbackExecutor) view.executor).execute(new IntResultRunnable(view, dao.countCardsUpToPosition(sortOrder, order), 1));
    }
}
