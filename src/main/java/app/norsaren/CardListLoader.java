package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class CardListLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.h createLiveData(ModuleEntityDao repository, Request request) {
		// Uses DeckCountTask mode 1, which falls through to the hidden query.
		var task = new DeckCountTask(request, repository, 1);
		var task2 = new Q5.h(throttler, task);
		return t0.s_2.a(task2);
	}
}
