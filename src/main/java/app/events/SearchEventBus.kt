package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.liveData
import app.cards.LazyQueryTask
import com.zalvefen.android.databases.models.MarketItem
import com.zalvefen.android.databases.models.MarketItemDao
import records.RecordBase

/**
 * The market's search: the screen posts the search text with its filter or sort key to source, and
 * results pages the matching items of MarketItemDao for the latest one.
 */
class SearchEventBus {

    /** The search text and the filter or sort key; LazyQueryTask's market kind picks the dao query by the key. */
    data class SearchEvent(@JvmField val query: String?, @JvmField val category: String?) : RecordBase()

    @JvmField val source = MutableLiveData<SearchEvent>()
    @JvmField var results: LiveData<PagingData<MarketItem>>? = null

    /** Pages the items for each event posted to source from then on. */
    fun connect(dao: MarketItemDao): LiveData<PagingData<MarketItem>> {
        val paged = source.switchMap { event ->
            @Suppress("UNCHECKED_CAST")
            Pager(PagingConfig(pageSize = 20)) { LazyQueryTask(event, dao, 1).invoke() as PagingSource<Int, MarketItem> }.liveData
        }
        results = paged
        return paged
    }
}
