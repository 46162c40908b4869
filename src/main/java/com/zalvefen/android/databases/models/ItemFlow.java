package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

/**
 * A query flow of CollectionEntity lists that hands each query to RowsMapper with selector 3.
 */
public final class ItemFlow extends F0.i_2<CollectionEntity> {
    public final CollectionDaoImpl dao;

    public ItemFlow(CollectionDaoImpl collectionDaoImpl, A0.A_2 querySpec, Database_Impl database, String... tableNames) {
        this.dao = collectionDaoImpl;
        super(querySpec, database, tableNames);
    }

    @Override
    public final Object f(A0.A_2 sqLiteQuery, int itemCount, O6.e_2<? super List<? extends CollectionEntity>> cont) {
        // Uses the sqLiteQuery passed to this call and runs it through the dao's __db.
        return H6.c_2.K(this.dao.__db, cont, new RowsMapper(sqLiteQuery, 3), true);
    }
}
