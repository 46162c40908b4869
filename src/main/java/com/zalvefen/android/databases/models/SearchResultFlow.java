package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import coroutine.Continuation2;

import dbexec.DbRunner;
import dbpaging.OffsetQuerySource;

import java.util.List;

import app.work.QuerySpec;

public final class SearchResultFlow extends OffsetQuerySource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public SearchResultFlow(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDaoImpl;
    }

    @Override
    public final Object fetchList(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation) {
        return DbRunner.runSuspending(this.dao.database, continuation, new QueryRowMapper(querySpec, 5), true);
    }
}
