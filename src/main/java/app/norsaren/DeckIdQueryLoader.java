/*
 * Builds paged LiveData of recent entries from a mode 1 DeckModeTask wrapped in a Pager with the
 * inherited throttler.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckIdQueryLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.LiveData createLiveData(ModuleEntityDao repository, Request request) {
		var task = new DeckModeTask(request, repository, 1);
		var task2 = new androidx.paging.Pager(throttler, task);
		return androidx.paging.PagingLiveData.getLiveData(task2);
	}
}
