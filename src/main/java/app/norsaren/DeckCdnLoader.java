package app.norsaren;

import app.common.SourceFactory;

import com.zalvefen.android.databases.models.ModuleEntityDao;

public final class DeckCdnLoader extends LiveDataLoader {
	@Override
	public androidx.lifecycle.h createLiveData(ModuleEntityDao repository, Request request) {
		// Builds its query through SourceFactory with selector 1, still wrapped with the
		// throttler.
		var task = new SourceFactory(1, request, repository);
		var task2 = new Q5.h(throttler, task);
		return t0.s_2.a(task2);
	}
}
