package com.zalvefen.android.databases.models;

import app.work.QuerySpec;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import coroutine.Continuation2;

/**
 * Runs the query on the DAO's database and maps its rows with QueryRowMapper built from the spec
 * passed in.
 */
public final class DeckListFlowA extends F0.i_2<ModuleEntity> {
    public final DeckDaoImpl dao;

    public DeckListFlowA(DeckDaoImpl deckDaoImpl, QuerySpec querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.dao = deckDaoImpl;
    }

    @Override
    public final Object f(QuerySpec querySpec, int i, Continuation2<? super List<? extends ModuleEntity>> continuation) {
        return H6.c_2.K(this.dao.database, continuation, new QueryRowMapper(querySpec, 3), true);
    }
}
