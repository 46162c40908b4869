package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class SearchLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.h createLiveData(ModuleEntityDao repository, Request request) {
		// The request-first constructor means mode 0, the image query.
		var task = new SearchTask(request, repository);
		var task2 = new Q5.h(throttler, task);
		return t0.s_2.a(task2);
	}
}
