package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

/**
 * A query flow of MarketItem lists whose rows are mapped by QueryRowsMapper with selector 7.
 */
public final class MarketItemFlow extends F0.i_2<MarketItem> {
    public final MarketItemDaoImpl dao;

    public MarketItemFlow(MarketItemDaoImpl dao, A0.A_2 querySpec, Database_Impl database_Impl, String... tableNames) {
        this.dao = dao;
        super(querySpec, database_Impl, tableNames);
    }

    @Override
    public final Object f(A0.A_2 querySpec, int itemCount, O6.e_2<? super List<? extends MarketItem>> continuation2) {
        // Uses the querySpec passed to this call, not one stored at construction, and reads
        // through the dao's __db.
        return H6.c_2.K(this.dao.__db, continuation2, new QueryRowsMapper(querySpec, 7), true);
    }
}
