package com.zalvefen.android.databases.models;

import app.db.QueryRunner;
import app.paging.LimitOffsetDataSource;
import app.work.QuerySpec;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Pages ModuleEntity rows through DeckDaoImpl.
 */
public final class CollectionPagingSource extends LimitOffsetDataSource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public CollectionPagingSource(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDaoImpl;
    }

    @Override // app.paging.LimitOffsetDataSource
    public final Object queryFlow(QuerySpec querySpec, int itemCount, Continuation<? super List<? extends ModuleEntity>> continuation) {
        DeckDaoImpl deckDaoImpl = this.dao;
        // itemCount is unused, and only querySpec reaches the mapper. The query runs on the dao's
        // __db rather than on the database given to the superclass.
        return QueryRunner.runSuspending(deckDaoImpl.__db, continuation, new QueryRowsMapper(querySpec, 5), true);
    }
}
