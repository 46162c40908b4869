package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckCountLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.h createLiveData(ModuleEntityDao repository, Request request) {
		// Uses DeckCountTask mode 0, the icon query, wrapped with the throttler.
		var task = new DeckCountTask(request, repository, 0);
		var task2 = new Q5.h(throttler, task);
		return t0.s_2.a(task2);
	}
}
