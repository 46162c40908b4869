/*
 * Saves a deck's completed flag through the DAO's setBookmark on a worker thread and reports the
 * outcome to the DeckCompletionPresenter.
 */
package app.norsaren;

import app.work.DispatchRunnable;

import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;

import org.eu.thedoc.basemodule.common.BaseModel;

import app.files.AppExecutors;

public final class UpdateCompletedTask implements Runnable {

    public final DeckCompletionPresenter presenter;

    public final ModuleEntityDao dao;

    public final ModuleEntity deck;

    public final boolean completed;

    public UpdateCompletedTask(DeckCompletionPresenter deckCompletionPresenter, ModuleEntityDao moduleEntityDao, ModuleEntity moduleEntity, boolean completed) {
        this.presenter = deckCompletionPresenter;
        this.dao = moduleEntityDao;
        this.deck = moduleEntity;
        this.completed = completed;
    }

    @Override
    public final void run() {
        DeckCompletionPresenter deckCompletionPresenter = this.presenter;
        BaseModel baseModel = this.deck;
        int id = baseModel.getId();
        // Success means exactly one row changed, and it posts a callback to the main-thread
        // executor. Zero rows, for example when no deck has id 42, sends "Unable to update
        // completed for deck 42" to runTask.
        if (this.dao.setBookmark(id, this.completed) == 1) {
            DispatchRunnable dispatchRunnable = new DispatchRunnable(deckCompletionPresenter, 9);
            ((AppExecutors.MainThreadExecutor) deckCompletionPresenter.executor).execute(dispatchRunnable);
        } else {
            deckCompletionPresenter.runTask("Unable to update completed for deck " + baseModel.getId());
        }
    }
}
