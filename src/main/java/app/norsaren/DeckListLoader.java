package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckListLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.h createLiveData(ModuleEntityDao repository, Request request) {
		// Uses DeckModeTask mode 2, which falls through to the category query.
		var task = new DeckModeTask(request, repository, 2);
		var task2 = new Q5.h(throttler, task);
		return t0.s_2.a(task2);
	}
}
