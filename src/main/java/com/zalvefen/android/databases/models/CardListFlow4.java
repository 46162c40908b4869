package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

/**
 * Like NewsFlow, but f pairs the query it receives with QueryRowsMapper selector 8 and runs it
 * against the dao's database.
 */
public final class CardListFlow4 extends F0.i_2<ItemRecord> {

    public final ModuleDaoImpl dao;

    public CardListFlow4(ModuleDaoImpl moduleDaoImpl, A0.A_2 query, Database_Impl database, String... tables) {
        super(query, database, tables);
        this.dao = moduleDaoImpl;
    }

    @Override
    public final Object f(A0.A_2 query, int count, O6.e_2<? super List<? extends ItemRecord>> continuation) {
        QueryRowsMapper mapper = new QueryRowsMapper(query, 8);
        return H6.c_2.K(this.dao.db, continuation, mapper, true);
    }
}
