/*
 * Feeds MarketItem pages to Paging through Room's limit/offset source, which runs the paged query
 * and invalidates itself when the listed tables change. convertRows builds each page by running
 * QueryRowsMapper with selector 6, a different selector from the ModuleEntity source that uses the
 * same mapper class.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class MarketItemTitlePagingSource extends LimitOffsetPagingSource<MarketItem> {
    public final MarketItemDaoImpl dao;

    public MarketItemTitlePagingSource(MarketItemDaoImpl marketItemDaoImpl, RoomRawQuery querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = marketItemDaoImpl;
    }

    @Override // app.paging.LimitOffsetDataSource
    public final Object convertRows(RoomRawQuery querySpec, int itemCount, Continuation<? super List<? extends MarketItem>> continuation) {
        MarketItemDaoImpl marketItemDaoImpl = this.dao;
        // This runs read-only and outside a transaction, and the mapper's list becomes the page.
        return DBUtil.performSuspending(marketItemDaoImpl.__db, true, false, new QueryRowsMapper(querySpec, 6), continuation);
    }
}
