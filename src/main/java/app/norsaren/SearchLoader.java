/*
 * Builds paged LiveData of locked entries; the (request, repository) argument order makes
 * SearchTask run in mode 0.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class SearchLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.LiveData createLiveData(ModuleEntityDao repository, Request request) {
		var task = new SearchTask(request, repository);
		var task2 = new androidx.paging.Pager(throttler, task);
		return androidx.paging.PagingLiveData.getLiveData(task2);
	}
}
