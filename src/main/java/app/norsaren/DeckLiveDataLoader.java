/*
 * Implements the LiveDataLoader hook by turning each Request into a SearchTask over the DAO. It
 * pages that task through a Pager using the inherited PagingConfig and returns the result as paged
 * LiveData.
 */
package app.norsaren;

import com.zalvefen.android.databases.models.ModuleEntityDao;

import androidx.paging.Pager;
import androidx.paging.PagingLiveData;

public final class DeckLiveDataLoader extends LiveDataLoader {
    @Override
    public final androidx.lifecycle.LiveData createLiveData(ModuleEntityDao database, LiveDataLoader.Request request) {
        SearchTask task = new SearchTask(database, request);
        return PagingLiveData.getLiveData(new Pager(this.throttler, task));
    }
}
