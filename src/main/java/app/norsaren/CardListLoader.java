/*
 * Builds paged LiveData of hidden entries by handing a mode 1 DeckCountTask to a Pager along with
 * the inherited throttler.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class CardListLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.LiveData createLiveData(ModuleEntityDao repository, Request request) {
		// Mode 1 sends DeckCountTask to its default branch, the hidden queries.
		var task = new DeckCountTask(request, repository, 1);
		var task2 = new androidx.paging.Pager(throttler, task);
		return androidx.paging.PagingLiveData.getLiveData(task2);
	}
}
