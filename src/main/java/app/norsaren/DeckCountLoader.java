/*
 * Builds paged LiveData of bookmarked entries from a mode 0 DeckCountTask, using the same Pager
 * setup as the hidden-entry loader.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckCountLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.LiveData createLiveData(ModuleEntityDao repository, Request request) {
		var task = new DeckCountTask(request, repository, 0);
		var task2 = new androidx.paging.Pager(throttler, task);
		return androidx.paging.PagingLiveData.getLiveData(task2);
	}
}
