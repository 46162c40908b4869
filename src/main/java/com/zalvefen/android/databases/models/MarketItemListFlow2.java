package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

/**
 * A query flow of MarketItem lists that hands each query to RowsMapper with selector 8.
 */
public final class MarketItemListFlow2 extends F0.i_2<MarketItem> {
    public final MarketItemDaoImpl dao;

    public MarketItemListFlow2(MarketItemDaoImpl dao, A0.A_2 query, Database_Impl database, String... tableNames) {
        this.dao = dao;
        super(query, database, tableNames);
    }

    @Override
    public final Object f(A0.A_2 sqLiteQuery, int itemCount, O6.e_2<? super List<? extends MarketItem>> cont) {
        // Uses the sqLiteQuery passed to this call and runs it through the dao's __db.
        return H6.c_2.K(this.dao.__db, cont, new RowsMapper(sqLiteQuery, 8), true);
    }
}
