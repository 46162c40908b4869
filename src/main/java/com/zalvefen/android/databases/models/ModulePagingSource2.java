package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import coroutine.Continuation2;
import app.work.QuerySpec;
import roompaging.OffsetPagingSource;
import roomutil.DbRunner;

import java.util.List;

/**
 * Offset paging source for CollectionEntity rows. Each page's query must select the named columns
 * that ModuleListReader kind 0 looks up.
 */
public final class ModulePagingSource2 extends OffsetPagingSource<CollectionEntity> {
    public final CollectionDaoImpl database;

    public ModulePagingSource2(CollectionDaoImpl _database, QuerySpec _params, Database_Impl _db, String... _tables) {
        super(_params, _db, _tables);
        this.database = _database;
    }

    @Override // roompaging.OffsetPagingSource
    public final Object load(QuerySpec params, int currentPage, Continuation2<? super List<? extends CollectionEntity>> continuation) {
        // Uses the QuerySpec handed in for this page, not the one given to the constructor.
        return DbRunner.executeSuspending(this.database.database, continuation, new ModuleListReader(params, 0), true);
    }
}
