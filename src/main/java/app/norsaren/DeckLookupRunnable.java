/*
 * Looks up a deck by id, then passes the outcome to the presenter's executor. A found deck goes on
 * as a CdnActionTask with the label, and a missing one as a TaskRunnable whose message names the
 * id. The lookup itself runs on whatever thread calls run; only the follow-up work goes through
 * the executor.
 */
package app.norsaren;

import app.files.AppExecutors;
import app.firestore.core.TaskRunnable;

import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.utils.cdn.CdnActionTask;

public final class DeckLookupRunnable implements Runnable {
	public final DeckJsonPresenter presenter;
	public final ModuleEntityDao repository;
	public final long deckId;
	public final String label;

	public DeckLookupRunnable(DeckJsonPresenter presenter, ModuleEntityDao repository, long deckId, String label) {
		this.presenter = presenter;
		this.repository = repository;
		this.deckId = deckId;
		this.label = label;
	}

	@Override
	public void run() {
		final var result = repository.findById(deckId);
		// The cast requires presenter.executor to be an AppExecutors.TaskExecutor; any other type
		// throws ClassCastException.
		final var executor = (AppExecutors.TaskExecutor) presenter.executor;
		if (result != null) executor.execute(new CdnActionTask(presenter, result, label, 3));
		else executor.execute(new TaskRunnable(9, presenter, "Can't find deck with id " + deckId));
	}
}
