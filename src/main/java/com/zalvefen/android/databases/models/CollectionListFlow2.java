package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import coroutine.Continuation2;
import database.QueryRunner;
import paging.OffsetPagingSource;
import app.work.QuerySpec;

import java.util.List;

public final class CollectionListFlow2 extends OffsetPagingSource<SavedNote> {
    public final CardDao dao;

    public CollectionListFlow2(CardDao cardDao, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = cardDao;
    }

    @Override
    public final Object fetchList(QuerySpec querySpec, int i, Continuation2<? super List<? extends SavedNote>> continuation) {
        // Rows come from the DAO's database through RowMapper variant 1. The position i is not
        // passed on; only querySpec reaches the mapper.
        return QueryRunner.runQuery(this.dao.database, continuation, new RowMapper(querySpec, 1), true);
    }
}
