/*
 * Builds paged LiveData of entries by collection; mode 2 sends DeckModeTask to its default branch.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckListLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.LiveData createLiveData(ModuleEntityDao repository, Request request) {
		var task = new DeckModeTask(request, repository, 2);
		var task2 = new androidx.paging.Pager(throttler, task);
		return androidx.paging.PagingLiveData.getLiveData(task2);
	}
}
