package com.zalvefen.android.databases.models;

import app.db.cursor.CursorMapper;
import app.work.QuerySpec;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import coroutine.Continuation2;

/**
 * Runs the query on the CardDao's database and maps its rows with CursorMapper built from the spec
 * passed in.
 */
public final class CardListFlow extends F0.i_2<Card> {
    public final CardDao dao;

    public CardListFlow(CardDao cardDao, QuerySpec querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.dao = cardDao;
    }

    @Override
    public final Object f(QuerySpec querySpec, int i, Continuation2<? super List<? extends Card>> continuation) {
        return H6.c_2.K(this.dao.database, continuation, new CursorMapper(querySpec, 1), true);
    }
}
