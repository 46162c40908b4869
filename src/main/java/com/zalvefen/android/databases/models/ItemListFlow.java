package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import coroutine.Continuation2;
import dbcalls.DatabaseCalls;
import app.db.cursor.CursorMapper;
import paging.PagedQuerySource;
import app.work.QuerySpec;

import java.util.List;

public final class ItemListFlow extends PagedQuerySource<ModuleEntity> {
    public final DeckDaoImpl source;

    public ItemListFlow(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.source = deckDaoImpl;
    }

    @Override
    public final Object loadPage(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation2) {
        // Rows are mapped by CursorMapper with index 5. The page argument i is not used here, so
        // querySpec alone decides which rows are loaded.
        return DatabaseCalls.execute(this.source.database, continuation2, new CursorMapper(querySpec, 5), true);
    }
}
