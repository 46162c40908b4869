package com.zalvefen.android.databases.models;

import app.db.QueryRunner;
import app.paging.LimitOffsetDataSource;
import app.work.QuerySpec;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class MarketItemCollectionPagingSource extends LimitOffsetDataSource<MarketItem> {
    public final MarketItemDaoImpl dao;

    public MarketItemCollectionPagingSource(MarketItemDaoImpl marketItemDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = marketItemDaoImpl;
    }

    @Override // app.paging.LimitOffsetDataSource
    public final Object queryFlow(QuerySpec querySpec, int itemCount, Continuation<? super List<? extends MarketItem>> continuation) {
        MarketItemDaoImpl marketItemDaoImpl = this.dao;
        // itemCount is unused, and only querySpec reaches the mapper. Unlike
        // MarketItemTitlePagingSource this uses QueryRowMapper, not QueryRowsMapper, with the same
        // 6. The query runs on the dao's __db.
        return QueryRunner.runSuspending(marketItemDaoImpl.__db, continuation, new QueryRowMapper(querySpec, 6), true);
    }
}
