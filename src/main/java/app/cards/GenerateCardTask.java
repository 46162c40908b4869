package app.cards;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.ModuleEntity;

import app.files.AppExecutors;
import timber.log.Timber;
import app.work.TaskRunnable;

/**
 * Runs the DAO queries, then posts the new, unsaved card to view.executor; nothing is inserted
 * here.
 */
public final class GenerateCardTask implements Runnable {
    public final CardEditPresenter view;
    public final ModuleEntity template;
    public final CardDao2 cardDao;
    public final boolean autoIncrement;

    public GenerateCardTask(CardEditPresenter view, ModuleEntity template, CardDao2 cardDao, boolean autoIncrement) {
        this.view = view;
        this.template = template;
        this.cardDao = cardDao;
        this.autoIncrement = autoIncrement;
    }

    @Override
    public final void run() {
        Timber.d(".generateNewCard");

        final Card card = new Card();
        card.deckId = template.getId();
        // The id stays 0 so the card is treated as new; its id is assigned when it is
        // inserted.
        card.setId(0);
        if (autoIncrement) {
            // question defaults to the card's position within its deck
            final int position = cardDao.countCardsInDeck(template.getId()) + 1;
            card.question = position + "";
        }
        ((AppExecutors.CallbackExecutor) view.executor).execute(new TaskRunnable(9, view, card));
    }
}
