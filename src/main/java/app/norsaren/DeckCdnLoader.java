/*
 * Wraps a SourceFactory, built with mode 1 from the request and repository, in a Pager and exposes
 * its pages as LiveData.
 */
package app.norsaren;

import app.common.SourceFactory;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckCdnLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.LiveData createLiveData(ModuleEntityDao repository, Request request) {
		// The factory goes to the Pager as its second argument, next to the inherited throttler.
		var task = new SourceFactory(1, request, repository);
		var task2 = new androidx.paging.Pager(throttler, task);
		return androidx.paging.PagingLiveData.getLiveData(task2);
	}
}
