package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

import pager.LiveDataPager;

import sources.PagedSource;

public final class DeckLiveDataLoader extends LiveDataLoader {
    /**
     * Builds a new paged source for each request. Every source shares this loader's page settings.
     */
    @Override
    public final androidx.lifecycle.h createLiveData(ModuleEntityDao database, LiveDataLoader.Request request) {
        SearchTask task = new SearchTask(database, request);
        return LiveDataPager.create(new PagedSource(this.throttler, task));
    }
}
