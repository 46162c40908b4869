package com.zalvefen.android.databases.models;

import app.db.QueryRunner;
import app.paging.LimitOffsetDataSource;
import app.work.QuerySpec;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class MarketItemTitlePagingSource extends LimitOffsetDataSource<MarketItem> {
    public final MarketItemDaoImpl dao;

    public MarketItemTitlePagingSource(MarketItemDaoImpl marketItemDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = marketItemDaoImpl;
    }

    @Override // app.paging.LimitOffsetDataSource
    public final Object queryFlow(QuerySpec querySpec, int itemCount, Continuation<? super List<? extends MarketItem>> continuation) {
        MarketItemDaoImpl marketItemDaoImpl = this.dao;
        // itemCount is unused. This matches MarketItemCollectionPagingSource except that the
        // mapper class is QueryRowsMapper. The query runs on the dao's __db, not on the superclass
        // database.
        return QueryRunner.runSuspending(marketItemDaoImpl.__db, continuation, new QueryRowsMapper(querySpec, 6), true);
    }
}
