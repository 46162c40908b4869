/*
 * Implements data access for the Collection table by wrapping each operation in a query object and
 * running it through Room's DBUtil.performBlocking on the shared database handle. Writes pass
 * read-only false and in-transaction true. Single-row reads pass read-only true and open no
 * transaction. The paged methods instead pair SQL text with a binder in a RoomRawQuery and return
 * a paging source registered on the Collection table, so Room can invalidate it when that table
 * changes. Every SQL text here sorts bookmarked rows first, then titles case-insensitively.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import java.util.List;

public final class CollectionDaoImpl implements CollectionDao {
    public final Database_Impl __db;
    public final EntityInsertAdapter2 insertionAdapter;
    public final DeleteAdapter deletionAdapter;

    /**
     * The handle stored here is the one every method below runs against.
     */
    public CollectionDaoImpl(Database_Impl __db2) {
        this.__db = __db2;
        this.insertionAdapter = new EntityInsertAdapter2(1);
        this.deletionAdapter = new DeleteAdapter(1);
    }

    @Override 
    public long insert(CollectionEntity o) {
        CollectionEntity collectionEntity = (CollectionEntity) o;
        // Blocks the calling thread until the query object finishes, then unboxes its Long result.
        return (Long) DBUtil.performBlocking(this.__db, false, true, new DeckQuery(1, this, collectionEntity));
    }

    @Override 
    public List<Long> insertAll(List<CollectionEntity> list) {
        // The whole list goes to one query object, so all rows are written inside the single
        // transaction that performBlocking opens.
        return (List<Long>) DBUtil.performBlocking(this.__db, false, true, new DaoLambda(2, this, list));
    }

    @Override 
    public int delete(CollectionEntity o) {
        CollectionEntity collectionEntity = (CollectionEntity) o;
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new DaoCallInvoker(2, this, collectionEntity));
    }

    @Override 
    public int deleteAllModels(List<CollectionEntity> list) {
        // As with insertAll, the list is handled in one transaction and the Integer result is
        // unboxed on return.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new TransactionLambda(2, this, list));
    }

    @Override 
    public int deleteByTitle(String name) {
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new TitleDeleteQuery(name, 0));
    }

    @Override 
    public int updateIcon(int collectionId, String imageUrl) {
        // Arguments reach the query object in reverse of the signature's order: image URL first,
        // then the id.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new ImageOrTitleUpdateQuery(imageUrl, collectionId, 0));
    }

    @Override 
    public int setBookmark(int collectionId, boolean bookmark) {
        // Here the id comes first, followed by the trailing 0 and then the flag.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new FlagUpdateQuery(collectionId, 0, bookmark));
    }

    @Override 
    public CollectionEntity getById(long cid) {
        // A read: read-only and outside a transaction, unlike the writes above.
        return (CollectionEntity) DBUtil.performBlocking(this.__db, true, false, new CollectionByIdQuery(cid));
    }

    @Override 
    public CollectionEntity findCollection(String search) {
        return (CollectionEntity) DBUtil.performBlocking(this.__db, true, false, new CollectionQuery(search, 0));
    }

    @Override 
    public int updateImage(int collectionId, String imageUrl) {
        // Uses the same argument order as updateIcon but a different query object.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new CollectionTitleUpdateQuery(imageUrl, collectionId));
    }

    @Override 
    public ModulePagingSource getByTitleAndCategory(String search, String category) {
        // There are three placeholders: search text wrapped in % for a substring match, an upper
        // bound on level, and an exact category. Because '||' concatenates, "art" becomes '%art%'
        // and matches "Startup". A NULL search makes the pattern NULL, so no row matches.
        String _sql = "SELECT * FROM Collection WHERE title LIKE '%' || (?) || '%' AND level < (?)  AND category = (?) ORDER BY bookmark DESC, title COLLATE NOCASE ASC\n";
        // The table-name array tells Room which table's changes invalidate this source.
        return new ModulePagingSource(this, new RoomRawQuery(_sql, new DeckInsertBinder(search, category)), this.__db, new String[]{"Collection"});
    }

    @Override 
    public ModulePagingSource2 observeByTitleAndCategory(String search, String category) {
        // Same filter as above without the level bound, so it has two placeholders.
        String _sql = "SELECT * FROM Collection WHERE title LIKE '%' || (?) || '%' AND category = (?) ORDER BY bookmark DESC, title COLLATE NOCASE ASC\n";
        return new ModulePagingSource2(this, new RoomRawQuery(_sql, new PairStringBinder(search, category)), this.__db, new String[]{"Collection"});
    }

    @Override 
    public PagingSource<Integer, CollectionEntity> pageByTitle(final String search) {
        String _sql = "SELECT * FROM Collection WHERE title LIKE '%' || (?) || '%' ORDER BY bookmark DESC, title COLLATE NOCASE ASC\n";
        // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page it loads.
        final RoomRawQuery spec = new RoomRawQuery(_sql, new CollectionTitleBinder(search));
        return new LimitOffsetPagingSource<CollectionEntity>(spec, this.__db, new String[]{"Collection"}) {
            @Override
            public final Object convertRows(RoomRawQuery spec1, int i, Continuation<? super List<? extends CollectionEntity>> continuation) {
                // Each page is read through performSuspending, read-only and with no transaction,
                // using the query already limited for that page.
                return DBUtil.performSuspending(CollectionDaoImpl.this.__db, true, false, new QueryRowsMapper(spec1, 0), continuation);
            }
        };
    }

    @Override 
    public boolean existsByTitle(String search) {
        return (Boolean) DBUtil.performBlocking(this.__db, true, false, new CollectionLookup(search, 0));
    }

    @Override 
    public PagingSource searchByTitle(String search) {
        // Same filter as getByTitleAndCategory without the category test.
        String _sql = "SELECT * FROM Collection WHERE title LIKE '%' || (?) || '%' AND level < (?) ORDER BY bookmark DESC, title COLLATE NOCASE ASC\n";
        final RoomRawQuery spec = new RoomRawQuery(_sql, new StringBinder(search, 0));
        return new ItemFlow(this, spec, this.__db, new String[]{"Collection"});
    }
}
