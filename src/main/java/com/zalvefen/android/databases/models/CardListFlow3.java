package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import coroutine.Continuation2;

import dbexec.DbRunner;
import dbpaging.OffsetQuerySource;

import java.util.List;

import app.work.QuerySpec;

/**
 * Offset-paged source over the given query. Every page is read on the database of the DeckDaoImpl
 * passed in.
 */
public final class CardListFlow3 extends OffsetQuerySource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public CardListFlow3(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDaoImpl;
    }

    @Override
    public final Object fetchList(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation) {
        // Each page is a suspending read; QueryRowsMapper with mode 4 builds the entities.
        return DbRunner.runSuspending(this.dao.database, continuation, new QueryRowsMapper(querySpec, 4), true);
    }
}
