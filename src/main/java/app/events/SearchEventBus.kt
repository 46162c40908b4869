package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.liveData
import com.zalvefen.android.databases.models.MarketItem
import com.zalvefen.android.databases.models.MarketItemDao

/**
 * The market's search: the screen posts the search text with its filter or sort key to source, and
 * results pages the matching items of MarketItemDao for the latest one.
 */
class SearchEventBus {

    data class SearchEvent(val query: String?, val category: String?)

    @JvmField val source = MutableLiveData<SearchEvent>()
    @JvmField var results: LiveData<PagingData<MarketItem>>? = null

    /** Pages the items for each event posted to source from then on. */
    fun connect(dao: MarketItemDao): LiveData<PagingData<MarketItem>> {
        val paged = source.switchMap { event ->
            Pager(PagingConfig(pageSize = 20)) { pagingSource(dao, event) }.liveData
        }
        results = paged
        return paged
    }

    /** The dao query of a filter or sort key; an unknown key lists all items by title. */
    fun pagingSource(dao: MarketItemDao, event: SearchEvent): PagingSource<Int, MarketItem> {
        val query = event.query ?: ""
        return when (event.category) {
            "filter-free" -> dao.pagedByModule(query)
            "filter-paid" -> dao.pagedByTitle(query)
            "sort-by-price" -> dao.pagedByCollection(query)
            "sort-by-latest" -> dao.pagedByTags(query)
            else -> dao.pagedByQuery(query)
        }
    }
}
