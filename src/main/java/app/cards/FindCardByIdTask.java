/*
 * Looks up a card by id and posts the result to the detail presenter's callback executor. A found
 * card goes out in one runnable, and a not-found message goes out in another.
 */
package app.cards;

import app.firestore.core.CallbackRunnable;
import app.firestore.core.TaskRunnable;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CardDao2;

import app.files.AppExecutors;

public final class FindCardByIdTask implements Runnable {
    public final CardDetailPresenter view;
    public final CardDao2 dao;
    public final int cardId;

    public FindCardByIdTask(CardDetailPresenter view, CardDao2 dao, int cardId) {
        this.view = view;
        this.dao = dao;
        this.cardId = cardId;
    }

    @Override
    public final void run() {
        final Card card = dao.getCardById(cardId);
        final AppExecutors.CallbackExecutor executor = (AppExecutors.CallbackExecutor) view.executor;

        // Only a null lookup takes the error path, and its message carries the id, e.g. "Can't
        // find card with id 42".
        if (card != null) {
            executor.execute(new TaskRunnable(8, view, card));
        } else executor.execute(new CallbackRunnable(9, view, "Can't find card with id " + cardId));
    }
}
