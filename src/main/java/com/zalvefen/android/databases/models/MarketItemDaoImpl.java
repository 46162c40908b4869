package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import kotlin.coroutines.Continuation;
import counting.CountQueryCallable;
import androidx.room.util.DBUtil;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import app.work.QueryArgs;
import androidx.room.RoomRawQuery;

import java.util.List;

/**
 * DAO over the MarketItem table. Every search treats the query as a substring of either the title
 * or the tags.
 */
public final class MarketItemDaoImpl implements MarketItemDao {
    public final Database_Impl __db;
    public final EntityInsertAdapter __insertAdapterOfMarketItem;
    public final EntityDeleteAdapter __deleteAdapterOfMarketItem;

    public MarketItemDaoImpl(Database_Impl __db2) {
        this.__db = __db2;
        // Adapters are built once per DAO and reused by every insert and delete.
        this.__insertAdapterOfMarketItem = new EntityInsertAdapter(0);
        this.__deleteAdapterOfMarketItem = new EntityDeleteAdapter(0);
    }

    @Override 
    public long insert(Object o) {
        // An argument that is not a MarketItem fails here with ClassCastException.
        MarketItem market = (MarketItem) o;
        return (Long) DBUtil.performBlocking(this.__db, false, true, new TransactionLambda(5, this, market));
    }

    @Override 
    public List<Long> insertAll(List<MarketItem> list) {
        return (List<Long>) DBUtil.performBlocking(this.__db, false, true, new DaoCallInvoker(3, this, list));
    }

    @Override
    public int delete(Object o) {
        MarketItem marketItem = (MarketItem) o;
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new DeckQuery(3, this, marketItem));
    }

    @Override 
    public int deleteAllModels(List<MarketItem> list) {
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new DaoTransaction(3, this, list));
    }

    @Override
    public MarketItem findByProductId(String productId) {
        return (MarketItem) DBUtil.performBlocking(this.__db, true, false, new CollectionLookup(productId, 1));
    }

    @Override 
    public PagingSource<Integer, MarketItem> pagedByQuery(final String query) {
        // The query fills two placeholders, title then tags, so the binder must bind both. A row
        // matches if either column contains the text. For example, "piano" finds items with
        // "piano" in the title or in the tags.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        final RoomRawQuery spec = new RoomRawQuery(_sql, new MarketItemTitleBinder(query));
        return new LimitOffsetPagingSource<MarketItem>(spec, this.__db, new String[]{"MarketItem"}) {
            @Override
            public final Object convertRows(RoomRawQuery spec1, int i, Continuation<? super List<? extends MarketItem>> continuation) {
                return DBUtil.performSuspending(MarketItemDaoImpl.this.__db, true, false, new QueryRowMapper(spec1, 7), continuation);
            }
        };
    }

    @Override 
    public MarketItemFlow pagedByTags(String query) {
        // Sorts by highest id first instead of by title.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY id DESC\n";
        return new MarketItemFlow(this, new RoomRawQuery(_sql, new StatementBinder(query, 2)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public MarketItemCollectionPagingSource pagedByModule(String query) {
        // price = 0 keeps only free items, and pagedByTitle keeps price > 0. So the two never
        // overlap, and rows with NULL or negative price appear in neither.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') AND price = 0 ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        return new MarketItemCollectionPagingSource(this, new RoomRawQuery(_sql, new FreeItemQueryBinder(query)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public MarketItemPricePagingSource pagedByCollection(String collectionTitle) {
        // No price filter here; the most expensive items come first.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY price DESC\n";
        return new MarketItemPricePagingSource(this, new RoomRawQuery(_sql, new StringBinder(collectionTitle, 1)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public PaidMarketItemPagingSource pagedByTitle(String query) {
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') AND price > 0 ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        return new PaidMarketItemPagingSource(this, new RoomRawQuery(_sql, new StatementBinder(query, 1)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public long count() {
        // Unboxed on return, so a null count would throw NullPointerException.
        return (Long) DBUtil.performBlocking(this.__db, true, false, new CountQueryCallable(2));
    }

    @Override 
    public List<String> getTitles() {
        return (List<String>) DBUtil.performBlocking(this.__db, true, false, new QueryArgs(3));
    }
}
