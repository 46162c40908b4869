/*
 * Stores a new image string for one deck, found by id, on a worker thread and reports the outcome
 * to the DeckImagePresenter.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

import tasks.SubscriptionTask;

import app.files.AppExecutors;

public final class UpdateImageTask implements Runnable {

    public final DeckImagePresenter presenter;

    public final ModuleEntityDao dao;

    public final int deckId;

    public final String image;

    public UpdateImageTask(DeckImagePresenter deckImagePresenter, ModuleEntityDao moduleEntityDao, int deckId, String image) {
        this.presenter = deckImagePresenter;
        this.dao = moduleEntityDao;
        this.deckId = deckId;
        this.image = image;
    }

    @Override
    public final void run() {
        DeckImagePresenter deckImagePresenter = this.presenter;
        String image = this.image;
        ModuleEntityDao moduleEntityDao = this.dao;
        int deckId = this.deckId;
        // Only an update that touches exactly one row counts as success and posts to the
        // main-thread executor. Any other count, for example 0 for an unknown id 7, passes "Unable
        // to update image for deck 7" to runTask.
        if (moduleEntityDao.updateImage(deckId, image) == 1) {
            SubscriptionTask subscriptionTask = new SubscriptionTask(deckImagePresenter, 11);
            ((AppExecutors.MainThreadExecutor) deckImagePresenter.executor).execute(subscriptionTask);
        } else {
            deckImagePresenter.runTask("Unable to update image for deck " + deckId);
        }
    }
}
