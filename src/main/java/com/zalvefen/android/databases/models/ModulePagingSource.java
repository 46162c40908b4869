package com.zalvefen.android.databases.models;

import app.db.QueryRunner;
import app.paging.LimitOffsetDataSource;
import app.work.QuerySpec;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Pages CollectionEntity rows through CollectionDaoImpl.
 */
public final class ModulePagingSource extends LimitOffsetDataSource<CollectionEntity> {
    public final CollectionDaoImpl dao;

    public ModulePagingSource(CollectionDaoImpl collectionDaoImpl, QuerySpec querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = collectionDaoImpl;
    }

    @Override // app.paging.LimitOffsetDataSource
    public final Object queryFlow(QuerySpec querySpec, int itemCount, Continuation<? super List<? extends CollectionEntity>> continuation) {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        // itemCount is unused, and only querySpec reaches RowMapper. The query runs on the dao's
        // __db, not on the database handed to the superclass.
        return QueryRunner.runSuspending(collectionDaoImpl.__db, continuation, new RowMapper(querySpec, 2), true);
    }
}
