/*
 * Implements ModuleDao over a Room database by wrapping each operation in a small function object
 * and handing it to DBUtil. Every write calls performBlocking with read-only off and a transaction
 * on. findModule reads without a transaction. pagingByTitle loads each page through
 * performSuspending, read-only. Both paging queries are built with the Deck and Module table
 * names, and both compute a module's completed and total counts from Deck rows whose collection
 * equals the module title.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import kotlin.coroutines.Continuation;
import androidx.paging.PagingSource;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;

import java.util.List;

public final class ModuleDaoImpl implements ModuleDao {
    /**
     * Read by DaoTransaction kind 4 when delete runs.
     */
    public final EntityDeleteAdapter deletionAdapter;
    public final EntityInsertAdapter insertionAdapter;
    public final Database_Impl __db;

    public ModuleDaoImpl(Database_Impl __db) {
        this.__db = __db;
        this.insertionAdapter = new EntityInsertAdapter(1);
        this.deletionAdapter = new EntityDeleteAdapter(1);
    }

    @Override // org.eu.thedoc.basemodule.common.BaseDao
    public final long insert(final ItemRecord entity) {
        return ((Long) DBUtil.performBlocking(this.__db, false, true, new DaoLambda(3, this, entity))).longValue();
    }

    @Override // org.eu.thedoc.basemodule.common.BaseDao
    public final List<Long> insertAll(final List<ItemRecord> entities) {
        return (List) DBUtil.performBlocking(this.__db, false, true, new DeckQuery(4, this, entities));
    }

    @Override // org.eu.thedoc.basemodule.common.BaseDao
    public final int delete(final ItemRecord entity) {
        return ((Integer) DBUtil.performBlocking(this.__db, false, true, new DaoTransaction(4, this, entity))).intValue();
    }

    @Override // org.eu.thedoc.basemodule.common.BaseDao
    public final int deleteAllModels(final List<ItemRecord> module) {
        return ((Integer) DBUtil.performBlocking(this.__db, false, true, new TransactionLambda(6, this, module))).intValue();
    }

    @Override // com.zalvefen.android.databases.models.ModuleDao
    public final PagingSource<Integer, ItemRecord> pagingByTitle(final String title) {
        // Binds the title to the single placeholder. For example, 'bio' gives the pattern '%bio%',
        // and an empty string matches every non-null title. A null title makes the whole pattern
        // NULL under SQLite's concatenation rules, so no row matches. Results list bookmarked
        // modules first, then sort titles case-insensitively.
        final NullableStringBinder param = new NullableStringBinder(title);
        final RoomRawQuery _statement = new RoomRawQuery("SELECT id, title, icon, image,level, bookmark,\n(SELECT COUNT(id) FROM Deck WHERE module.title == deck.collection AND deck.completed = 1) AS completed,\n(SELECT COUNT(id) FROM Deck WHERE module.title == deck.collection) AS total\nFROM Module WHERE title LIKE '%' || (?) || '%' ORDER BY bookmark DESC, title COLLATE NOCASE ASC\n", param);
        // Tables whose changes invalidate this paging source.
        String[] strArr = {"Deck", "Module"};
        final Database_Impl __db = this.__db;
        return new LimitOffsetPagingSource<ItemRecord>(_statement, __db, strArr) {
            @Override // roompaging.OffsetPagingSource
            public final Object convertRows(RoomRawQuery _statement2, int i, Continuation<? super List<? extends ItemRecord>> continuation) {
                // Maps the query handed in for this page rather than the base _statement,
                // read-only and outside a transaction.
                return DBUtil.performSuspending(ModuleDaoImpl.this.__db, true, false, new QueryRowMapper(_statement2, 8), continuation);
            }
        };
    }

    @Override // com.zalvefen.android.databases.models.ModuleDao
    public final int updateBookmark(final int id, final boolean bookmark) {
        // Returns the changed-row count that SetBookmarkTransaction reports, which is 0 when no
        // module has this id.
        return ((Integer) DBUtil.performBlocking(this.__db, false, true, new SetBookmarkTransaction(id, bookmark))).intValue();
    }

    @Override // com.zalvefen.android.databases.models.ModuleDao
    public final PagingSource searchByTitle(final String title) {
        final StatementBinder param = new StatementBinder(title, 3);
        // Unlike pagingByTitle, this query has a second placeholder, an exclusive upper bound on
        // level, so a module at exactly that level is left out. Both values are bound by
        // StatementBinder.
        final RoomRawQuery _statement = new RoomRawQuery("SELECT id, title, icon, image,level, bookmark,\n(SELECT COUNT(id) FROM Deck WHERE module.title == deck.collection AND deck.completed = 1) AS completed,\n(SELECT COUNT(id) FROM Deck WHERE module.title == deck.collection) AS total\nFROM Module WHERE title LIKE '%' || (?) || '%' AND level < (?) ORDER BY bookmark DESC, title COLLATE NOCASE ASC\n", param);
        String[] strArr = {"Deck", "Module"};
        final Database_Impl __db = this.__db;
        return new CardListFlow4(this, _statement, __db, strArr);
    }

    @Override // com.zalvefen.android.databases.models.ModuleDao
    public final ItemRecord findModule(String title) {
        final ModuleTitleQuery query = new ModuleTitleQuery(title, 0);
        // Runs as a read-only query outside a transaction.
        final ItemRecord item = (ItemRecord) DBUtil.performBlocking(this.__db, true, false, query);
        return item;
    }

    @Override // com.zalvefen.android.databases.models.ModuleDao
    public final int deleteByTitle(String title) {
        final TitleDeleteQuery titleQuery = new TitleDeleteQuery(title, 2);
        final int result = ((Integer) DBUtil.performBlocking(this.__db, false, true, titleQuery)).intValue();
        return result;
    }
}
