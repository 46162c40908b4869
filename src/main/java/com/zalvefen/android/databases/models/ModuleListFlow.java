package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import coroutine.Continuation2;

import dbexec.DbRunner;
import dbpaging.OffsetQuerySource;

import java.util.List;

import mapping.QueryRowReader;

import app.work.QuerySpec;

/**
 * Offset-paged source for the given spec. Pages are read through the database of the DeckDaoImpl
 * passed in.
 */
public final class ModuleListFlow extends OffsetQuerySource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public ModuleListFlow(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDaoImpl;
    }

    @Override
    public final Object fetchList(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation) {
        // Each page is fetched by a suspending read; QueryRowReader with mode 6 maps the rows.
        return DbRunner.runSuspending(this.dao.database, continuation, new QueryRowReader(querySpec, 6), true);
    }
}
