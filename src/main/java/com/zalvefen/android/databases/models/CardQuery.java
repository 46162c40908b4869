package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class CardQuery extends F0.i_2<ModuleEntity> {

    public final DeckDaoImpl dao;

    public CardQuery(DeckDaoImpl dao, A0.A_2 sqLiteQuery, Database_Impl database, String... tables) {
        super(sqLiteQuery, database, tables);
        this.dao = dao;
    }

    @Override
    public final Object f(A0.A_2 querySpec, int limit, O6.e_2<? super List<? extends ModuleEntity>> continuation) {
        // Rows are mapped by G0.c_2 with selector 2. Its result is handed back as a list of
        // ModuleEntity.
        return H6.c_2.K(this.dao.database, continuation, new G0.c_2(querySpec, 2), true);
    }
}
