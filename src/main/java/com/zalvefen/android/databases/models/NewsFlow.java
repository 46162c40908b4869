/*
 * Pages a Room query over the given tables and converts each loaded page into News objects through
 * the news DAO's database.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class NewsFlow extends LimitOffsetPagingSource<News> {

    public final NewsDaoImpl dao;

    public NewsFlow(NewsDaoImpl newsDaoImpl, RoomRawQuery query, Database_Impl database, String... tables) {
        super(query, database, tables);
        this.dao = newsDaoImpl;
    }

    @Override
    public final Object convertRows(RoomRawQuery query, int count, Continuation<? super List<? extends News>> continuation) {
        // QueryRowMapper gets the page query with selector 9; performSuspending runs it read-only
        // and outside a transaction.
        QueryRowMapper mapper = new QueryRowMapper(query, 9);
        return DBUtil.performSuspending(this.dao.database, true, false, mapper, continuation);
    }
}
