package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import coroutine.Continuation2;

import dbexec.DbRunner;
import dbpaging.OffsetQuerySource;

import java.util.List;

import app.work.QuerySpec;

/**
 * Offset-paged source that reads each page on the database of the DeckDaoImpl it is given.
 */
public final class DeckListFlow extends OffsetQuerySource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public DeckListFlow(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDaoImpl;
    }

    @Override
    public final Object fetchList(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation) {
        // Each page is fetched as a suspending read, with rows mapped by RowMapper in mode 7.
        return DbRunner.runSuspending(this.dao.database, continuation, new RowMapper(querySpec, 7), true);
    }
}
