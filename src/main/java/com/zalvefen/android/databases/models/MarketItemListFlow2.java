/*
 * Supplies MarketItem pages through Room's LimitOffsetPagingSource. Each page query is converted
 * by a RowMapper built with code 8 on the DAO's database, read-only and outside a transaction.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class MarketItemListFlow2 extends LimitOffsetPagingSource<MarketItem> {
    public final MarketItemDaoImpl dao;

    public MarketItemListFlow2(MarketItemDaoImpl dao, RoomRawQuery query, Database_Impl database, String... tableNames) {
        super(query, database, tableNames);
        this.dao = dao;
    }

    @Override
    public final Object convertRows(RoomRawQuery sqLiteQuery, int itemCount, Continuation<? super List<? extends MarketItem>> cont) {
        // The query mapped here is the page query handed in by the superclass, not the one given
        // to the constructor.
        return DBUtil.performSuspending(this.dao.__db, true, false, new RowMapper(sqLiteQuery, 8), cont);
    }
}
