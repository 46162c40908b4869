package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import coroutine.Continuation2;

import dbexec.DbRunner;
import dbpaging.OffsetQuerySource;

import java.util.List;

import app.work.QuerySpec;

/**
 * Offset-paged source over the query spec. Page reads run on the database held by the given
 * DeckDaoImpl.
 */
public final class CollectionListFlow extends OffsetQuerySource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public CollectionListFlow(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDaoImpl;
    }

    @Override
    public final Object fetchList(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation) {
        // Every page is a suspending read; ModuleListReader with mode 4 turns the rows into
        // entities.
        return DbRunner.runSuspending(this.dao.database, continuation, new ModuleListReader(querySpec, 4), true);
    }
}
