package com.zalvefen.android.databases.models;

import androidx.room.RoomRawQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

/**
 * Each method casts the result of DBUtil.performBlocking to the type it returns, so the callbacks must yield an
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
    public int delete(News object) {
        // A non-News argument fails here with a ClassCastException before any database call.
        final News item = (News) object;
        return (Integer) DBUtil.performBlocking(this.database, false, true, new DaoCallInvoker(4, this, item));
    }

    @Override
    public int deleteAllModels(List<News> list) {
        return (Integer) DBUtil.performBlocking(this.database, false, true, new DeckQuery(5, this, list));
    }

    @Override
    public long insert(News object) {
        final News item = (News) object;
        return (Long) DBUtil.performBlocking(this.database, false, true, new DaoTransaction(5, this, item));
    }

    @Override
    public List<Long> insertAll(List<News> list) {
        return (List) DBUtil.performBlocking(this.database, false, true, new TransactionLambda(7, this, list));
    }

    @Override
    public NewsFlow newsFlow() {
        // Hidden rows never appear, and the highest id comes first.
        final String _sql = "SELECT * FROM News WHERE hidden = 0 ORDER BY id DESC\n";
        // The table name "News" is handed to the loader along with the query.
        return new NewsFlow(this, new RoomRawQuery(_sql), this.database, "News");
    }

    @Override
    public long count() {
        // Read-only, outside a transaction
        // The SQL of this count was not kept; it counts every News row.
        return (Long) DBUtil.performBlocking(this.database, true, false, (SQLiteConnection connection) -> {
            try (SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM News")) {
                return statement.step() ? statement.getLong(0) : 0L;
            }
        });
    }
}
