/*
 * A deferred query: it stores a key record, a DAO and a kind, and runs nothing until invoke().
 * invoke() then casts the key and DAO to the types that kind expects and returns the DAO's result.
 * Kind 0 searches cards, 1 searches market items, 2 searches modules, and any other kind reads the
 * news flow. A key or DAO of the wrong type for its kind fails with a ClassCastException at invoke
 * time, not at construction.
 */
package app.cards;

import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.MarketItemDao;
import com.zalvefen.android.databases.models.ModuleDao;
import com.zalvefen.android.databases.models.NewsDao;

import app.events.SearchEventBus;
import kotlin.jvm.functions.Function0;
import modules.ModuleEventBus;
import records.RecordBase;
import study.StudyViewModel;

import org.eu.thedoc.basemodule.common.BaseDao;

public final class LazyQueryTask implements Function0<Object> {
    public final int kind;
    public final RecordBase key;
    public final BaseDao dao;

    public LazyQueryTask(RecordBase key, BaseDao dao, int kind) {
        this.kind = kind;
        this.key = key;
        this.dao = dao;
    }

    // kind selects which query the key and dao are used for
    @Override
    public final Object invoke() {
        // Cases 0 and 2 both branch on the key's user: a super user gets the first query and
        // everyone else gets the second.
        switch (kind) {
            case 0:
                if (((SearchViewModel.SearchParams) key).user.isSuperUser()) {
                    final CardDao2 cardDao = (CardDao2) dao;
                    return cardDao.pagedCardsByQuery(((SearchViewModel.SearchParams) key).query, ((SearchViewModel.SearchParams) key).bookmarkOnly);
                } else {
                    final CardDao2 cardDao = (CardDao2) dao;
                    return cardDao.observeCardsByQuery(((SearchViewModel.SearchParams) key).query, ((SearchViewModel.SearchParams) key).bookmarkOnly);
                }
            case 1:
                final MarketItemDao marketItemDao = (MarketItemDao) dao;
                final SearchEventBus.SearchEvent searchRequest = (SearchEventBus.SearchEvent) key;
                // The string switch compares the category with equals, and any unlisted category
                // falls to pagedByQuery. A null category throws a NullPointerException.
                switch (searchRequest.category) {
                    case "sort-by-latest":
                        return marketItemDao.pagedByTags(searchRequest.query);
                    case "sort-by-price":
                        return marketItemDao.pagedByCollection(searchRequest.query);
                    case "filter-free":
                        return marketItemDao.pagedByModule(searchRequest.query);
                    case "filter-paid":
                        return marketItemDao.pagedByTitle(searchRequest.query);
                    default:
                        return marketItemDao.pagedByQuery(searchRequest.query);
                }
            case 2:
                final ModuleEventBus.ModuleQuery filter = (ModuleEventBus.ModuleQuery) key;
                if (filter.user.isSuperUser()) {
                    return ((ModuleDao) dao).pagingByTitle(filter.query);
                } else {
                    return ((ModuleDao) dao).searchByTitle(filter.query);
                }
            // Reached for every kind other than 0, 1 and 2, and needs a NewsDao and a
            // StudyViewModel.Observer key.
            default:
                final StudyViewModel.Observer observer = (StudyViewModel.Observer) key;
                return ((NewsDao) dao).newsFlow();
        }
    }
}
