package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import coroutine.Continuation2;
import database.QueryRunner;
import paging.OffsetPagingSource;
import app.work.QuerySpec;

import java.util.List;

public final class DeckListFlow2 extends OffsetPagingSource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public DeckListFlow2(DeckDaoImpl deckDao, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDao;
    }

    @Override
    public final Object fetchList(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation) {
        // Rows come from the DAO's database through QueryRowMapper variant 2. The position i is
        // not passed on; only querySpec reaches the mapper.
        return QueryRunner.runQuery(this.dao.database, continuation, new QueryRowMapper(querySpec, 2), true);
    }
}
