package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import coroutine.Continuation2;
import counting.CountQueryCallable;
import dbutil.QueryRunner;
import pager.PageSource;
import paging.OffsetPagingSource;
import app.work.QueryArgs;
import app.work.QuerySpec;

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
        return (Long) QueryRunner.execute(this.__db, false, true, new TransactionLambda(5, this, market));
    }

    @Override 
    public List<Long> insertAll(List<MarketItem> list) {
        return (List<Long>) QueryRunner.execute(this.__db, false, true, new DaoCallInvoker(3, this, list));
    }

    @Override
    public int delete(Object o) {
        MarketItem marketItem = (MarketItem) o;
        return (Integer) QueryRunner.execute(this.__db, false, true, new DeckQuery(3, this, marketItem));
    }

    @Override 
    public int deleteAllModels(List<MarketItem> list) {
        return (Integer) QueryRunner.execute(this.__db, false, true, new DaoTransaction(3, this, list));
    }

    @Override
    public MarketItem findByProductId(String productId) {
        return (MarketItem) QueryRunner.execute(this.__db, true, false, new CollectionLookup(productId, 1));
    }

    @Override 
    public PageSource<Integer, MarketItem> pagedByQuery(final String query) {
        // The query fills two placeholders, title then tags, so the binder must bind both. A row
        // matches if either column contains the text. For example, "piano" finds items with
        // "piano" in the title or in the tags.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        final QuerySpec spec = new QuerySpec(_sql, new MarketItemTitleBinder(query));
        return new OffsetPagingSource<MarketItem>(spec, this.__db, new String[]{"MarketItem"}) {
            @Override
            public final Object loadRows(QuerySpec spec1, int i, Continuation2<? super List<? extends MarketItem>> continuation) {
                return QueryRunner.executeSuspending(MarketItemDaoImpl.this.__db, continuation, new QueryRowMapper(spec1, 7), true);
            }
        };
    }

    @Override 
    public MarketItemFlow pagedByTags(String query) {
        // Sorts by highest id first instead of by title.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY id DESC\n";
        return new MarketItemFlow(this, new QuerySpec(_sql, new StatementBinder(query, 2)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public MarketItemCollectionPagingSource pagedByModule(String query) {
        // price = 0 keeps only free items, and pagedByTitle keeps price > 0. So the two never
        // overlap, and rows with NULL or negative price appear in neither.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') AND price = 0 ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        return new MarketItemCollectionPagingSource(this, new QuerySpec(_sql, new FreeItemQueryBinder(query)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public MarketItemPricePagingSource pagedByCollection(String collectionTitle) {
        // No price filter here; the most expensive items come first.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY price DESC\n";
        return new MarketItemPricePagingSource(this, new QuerySpec(_sql, new StringBinder(collectionTitle, 1)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public PaidMarketItemPagingSource pagedByTitle(String query) {
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') AND price > 0 ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        return new PaidMarketItemPagingSource(this, new QuerySpec(_sql, new StatementBinder(query, 1)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public long count() {
        // Unboxed on return, so a null count would throw NullPointerException.
        return (Long) QueryRunner.execute(this.__db, true, false, new CountQueryCallable(2));
    }

    @Override 
    public List<String> getTitles() {
        return (List<String>) QueryRunner.execute(this.__db, true, false, new QueryArgs(3));
    }
}
