package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class DeckLimitOffsetSource extends F0.i_2<ModuleEntity> {
    public final DeckDaoImpl deckDao;

    public DeckLimitOffsetSource(DeckDaoImpl deckDao, A0.A_2 query, Database_Impl database, String... tableNames) {
        super(query, database, tableNames);
        this.deckDao = deckDao;
    }

    @Override
    public Object f(A0.A_2 query, int startIndex, O6.e_2<? super List<? extends ModuleEntity>> continuation) {
        return H6.c_2.K(this.deckDao.database, continuation, new ModuleListReader(query, 1), true);
    }
}
