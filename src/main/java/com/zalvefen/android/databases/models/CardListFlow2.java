package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import coroutine.Continuation2;
import dbcalls.DatabaseCalls;
import paging.PagedQuerySource;
import app.work.QuerySpec;

import java.util.List;

public final class CardListFlow2 extends PagedQuerySource<SavedNote> {
    public final CardDao source;

    public CardListFlow2(CardDao cardDao, QuerySpec querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.source = cardDao;
    }

    @Override
    public final Object loadPage(QuerySpec querySpec, int i, Continuation2<? super List<? extends SavedNote>> continuation2) {
        // Index 0 makes QueryRowMapper read SavedNote rows by column name. i is unused, so
        // querySpec alone defines the page.
        return DatabaseCalls.execute(this.source.database, continuation2, new QueryRowMapper(querySpec, 0), true);
    }
}
