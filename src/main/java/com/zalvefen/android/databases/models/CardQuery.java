/*
 * Pages ModuleEntity rows for a DeckDaoImpl using Room's limit/offset paging source. Each page
 * query is converted by a CursorMapper in mode 2, run read-only, suspending and outside a
 * transaction on the DAO's __db.
 */
package com.zalvefen.android.databases.models;

import app.db.cursor.CursorMapper;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class CardQuery extends LimitOffsetPagingSource<ModuleEntity> {

    public final DeckDaoImpl dao;

    public CardQuery(DeckDaoImpl dao, RoomRawQuery sqLiteQuery, Database_Impl database, String... tables) {
        super(sqLiteQuery, database, tables);
        this.dao = dao;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int limit, Continuation<? super List<? extends ModuleEntity>> continuation) {
        // Only querySpec reaches the mapper; the limit argument is not used.
        return DBUtil.performSuspending(this.dao.__db, true, false, new CursorMapper(querySpec, 2), continuation);
    }
}
