package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class NewsFlow extends F0.i_2<News> {

    public final NewsDaoImpl dao;

    public NewsFlow(NewsDaoImpl newsDaoImpl, A0.A_2 query, Database_Impl database, String... tables) {
        super(query, database, tables);
        this.dao = newsDaoImpl;
    }

    @Override
    public final Object f(A0.A_2 query, int count, O6.e_2<? super List<? extends News>> continuation) {
        QueryRowMapper mapper = new QueryRowMapper(query, 9);
        return H6.c_2.K(this.dao.db, continuation, mapper, true);
    }
}
