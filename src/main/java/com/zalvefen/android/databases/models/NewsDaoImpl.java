package com.zalvefen.android.databases.models;

import androidx.room.RoomRawQuery;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

/**
 * Each method casts the result of H6.c_2.J to the type it returns, so the callbacks must yield an
 * Integer, a Long or a List of row ids.
 */
public final class NewsDaoImpl implements NewsDao {
    public final Database_Impl database;

    public final EntityDeleteAdapter deletionAdapter = new EntityDeleteAdapter(2);

    public final EntityInsertAdapter insertionAdapter = new EntityInsertAdapter(2);

    public NewsDaoImpl(Database_Impl database) {
        this.database = database;
    }

    @Override
    public int delete(Object object) {
        // A non-News argument fails here with a ClassCastException before any database call.
        final News item = (News) object;
        return (Integer) DBUtil.performBlocking(this.database, false, true, new DaoCallInvoker(4, this, item));
    }

    @Override
    public int deleteAllModels(List<News> list) {
        return (Integer) DBUtil.performBlocking(this.database, false, true, new QuizLoader(5, this, list));
    }

    @Override
    public long insert(Object object) {
        final News item = (News) object;
        return (Long) DBUtil.performBlocking(this.database, false, true, new DaoTransaction(5, this, item));
    }

    @Override
    public List<Long> insertAll(List<News> list) {
        return (List) DBUtil.performBlocking(this.database, false, true, new TransactionLambda(7, this, list));
    }

    @Override
    public PaginatedLoader newsFlow() {
        // Hidden rows never appear, and the highest id comes first.
        final String _sql = "SELECT * FROM News WHERE hidden = 0 ORDER BY id DESC\n";
        final A0.z_2 _statement = new A0.z_2(0);
        // The table name "News" is handed to the loader along with the query.
        return new PaginatedLoader(this, new RoomRawQuery(_sql, _statement), this.database, "News");
    }

    @Override
    public long count() {
        // Read-only, outside a transaction
        return (Long) DBUtil.performBlocking(this.database, true, false, new L7.f_2(3));
    }
}
