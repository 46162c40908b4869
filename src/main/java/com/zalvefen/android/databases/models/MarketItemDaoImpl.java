/*
 * Handles data access for the MarketItem table. Writes and single lookups are query objects run
 * through DBUtil.performBlocking, with writes inside a transaction and reads read-only. findModule
 * chains two lookups: one turns a title into a product id, the next fetches the item by that id.
 * The paged methods share one title-or-tags substring filter and differ only in their price
 * condition and sort order. Each returns a source registered on the MarketItem table. count and
 * getTitles build their statements inline and close them with try-with-resources.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import kotlin.coroutines.Continuation;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import java.util.ArrayList;
import androidx.room.RoomRawQuery;

import java.util.List;

public final class MarketItemDaoImpl implements MarketItemDao {
    public final Database_Impl __db;
    public final EntityInsertAdapter insertionAdapter;
    public final EntityDeleteAdapter deletionAdapter;

    public MarketItemDaoImpl(Database_Impl __db2) {
        this.__db = __db2;
        this.insertionAdapter = new EntityInsertAdapter(0);
        this.deletionAdapter = new EntityDeleteAdapter(0);
    }

    @Override 
    public long insert(MarketItem o) {
        MarketItem market = (MarketItem) o;
        // A write: read-only false and inside a transaction, with the Long result unboxed on
        // return.
        return (Long) DBUtil.performBlocking(this.__db, false, true, new TransactionLambda(5, this, market));
    }

    @Override 
    public List<Long> insertAll(List<MarketItem> list) {
        // The whole list goes to one query object, so every row is written in the single
        // transaction performBlocking opens.
        return (List<Long>) DBUtil.performBlocking(this.__db, false, true, new DaoCallInvoker(3, this, list));
    }

    @Override
    public int delete(MarketItem o) {
        MarketItem marketItem = (MarketItem) o;
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new DeckQuery(3, this, marketItem));
    }

    @Override 
    public int deleteAllModels(List<MarketItem> list) {
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new DaoTransaction(3, this, list));
    }

    @Override
    public MarketItem findByProductId(String productId) {
        // The 1 is forwarded unchanged to CollectionLookup; findModule passes the same class 2
        // instead.
        return (MarketItem) DBUtil.performBlocking(this.__db, true, false, new CollectionLookup(productId, 1));
    }

    @Override
    public MarketItem findModule(String title) {
        // The first lookup yields a product id as a String. When it is null, the second query is
        // skipped and null is returned.
        String productId = (String) DBUtil.performBlocking(this.__db, true, false, new CollectionLookup(title, 2));
        // The second read is its own performBlocking call, so the two lookups do not share a
        // transaction.
        return productId == null ? null : findByProductId(productId);
    }

    @Override 
    public PagingSource<Integer, MarketItem> pagedByQuery(final String query) {
        // Both placeholders take the same text, so "red" matches a row whose title or tags contain
        // "red".
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        // This binder fills placeholders 1 and 2 with the query.
        final RoomRawQuery spec = new RoomRawQuery(_sql, new MarketItemTitleBinder(query));
        return new LimitOffsetPagingSource<MarketItem>(spec, this.__db, new String[]{"MarketItem"}) {
            @Override
            public final Object convertRows(RoomRawQuery spec1, int i, Continuation<? super List<? extends MarketItem>> continuation) {
                // Each page is read via performSuspending, read-only, using the query already
                // limited for that page.
                return DBUtil.performSuspending(MarketItemDaoImpl.this.__db, true, false, new QueryRowMapper(spec1, 7), continuation);
            }
        };
    }

    @Override 
    public MarketItemFlow pagedByTags(String query) {
        // Sorted by id, largest first, rather than by title.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY id DESC\n";
        return new MarketItemFlow(this, new RoomRawQuery(_sql, new StatementBinder(query, 2)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public MarketItemCollectionPagingSource pagedByModule(String query) {
        // Keeps only rows whose price is zero.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') AND price = 0 ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        return new MarketItemCollectionPagingSource(this, new RoomRawQuery(_sql, new DoubleStringBinder(query)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public MarketItemListFlow2 pagedByCollection(String collectionTitle) {
        // Despite the parameter name, the filter is the same title-or-tags match, sorted by price
        // with the highest first.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') ORDER BY price DESC\n";
        return new MarketItemListFlow2(this, new RoomRawQuery(_sql, new StringBinder(collectionTitle, 1)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public MarketItemTitlePagingSource pagedByTitle(String query) {
        // Here price > 0 excludes every row that pagedByModule's price = 0 keeps. Rows with a NULL
        // price match neither filter.
        String _sql = "SELECT * FROM MarketItem WHERE  (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') AND price > 0 ORDER BY title ASC, title COLLATE NOCASE ASC\n";
        return new MarketItemTitlePagingSource(this, new RoomRawQuery(_sql, new StatementBinder(query, 1)), this.__db, new String[]{"MarketItem"});
    }

    @Override 
    public long count() {
        // Unboxed on return, so a null count would throw NullPointerException.
        // The SQL of this count was not kept; it counts every MarketItem row.
        return (Long) DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection connection) -> {
            // try-with-resources closes the statement even if step or getLong throws.
            try (SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM MarketItem")) {
                // COUNT(*) always yields one row, so the 0L fallback applies only if step reports
                // no row.
                return statement.step() ? statement.getLong(0) : 0L;
            }
        });
    }

    @Override 
    public List<String> getTitles() {
        // The SQL of this query was not kept; it lists the title of every MarketItem row.
        return (List<String>) DBUtil.performBlocking(this.__db, true, false, (SQLiteConnection connection) -> {
            try (SQLiteStatement statement = connection.prepare("SELECT title FROM MarketItem")) {
                // The list keeps the database's row order, which the SQL does not fix because it
                // has no ORDER BY.
                List<String> titles = new ArrayList<>();
                while (statement.step()) {
                    // The isNull check keeps a NULL title as a null entry instead of reading text
                    // from a NULL column.
                    titles.add(statement.isNull(0) ? null : statement.getText(0));
                }
                return titles;
            }
        });
    }
}
