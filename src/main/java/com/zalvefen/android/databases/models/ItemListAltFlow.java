package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import coroutine.Continuation2;
import dbcalls.DatabaseCalls;
import paging.PagedQuerySource;
import app.work.QuerySpec;

import java.util.List;

public final class ItemListAltFlow extends PagedQuerySource<ModuleEntity> {
    public final DeckDaoImpl source;

    public ItemListAltFlow(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.source = deckDaoImpl;
    }

    @Override
    public final Object loadPage(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation2) {
        // Index 4 selects QueryRowMapper's positional ModuleEntity mapping, so the query must
        // select all seventeen columns in that order. i is unused.
        return DatabaseCalls.execute(this.source.database, continuation2, new QueryRowMapper(querySpec, 4), true);
    }
}
