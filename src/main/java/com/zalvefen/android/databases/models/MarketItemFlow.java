/*
 * Supplies MarketItem pages through Room's LimitOffsetPagingSource, where the superclass builds
 * each limit/offset page query and watches the named tables. convertRows runs that page query
 * through QueryRowsMapper with type 7, which reads every column by name.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class MarketItemFlow extends LimitOffsetPagingSource<MarketItem> {
    /**
     * Used only for its database, __db.
     */
    public final MarketItemDaoImpl dao;

    public MarketItemFlow(MarketItemDaoImpl dao, RoomRawQuery querySpec, Database_Impl database_Impl, String... tableNames) {
        super(querySpec, database_Impl, tableNames);
        this.dao = dao;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int itemCount, Continuation<? super List<? extends MarketItem>> continuation2) {
        return DBUtil.performSuspending(this.dao.__db, true, false, new QueryRowsMapper(querySpec, 7), continuation2);
    }
}
