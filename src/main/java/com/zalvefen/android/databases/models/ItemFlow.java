/*
 * Supplies CollectionEntity pages through Room's LimitOffsetPagingSource, which builds each
 * limit/offset page query and watches the named tables. convertRows maps each page by running a
 * RowMapper built with code 3, read-only and outside a transaction.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class ItemFlow extends LimitOffsetPagingSource<CollectionEntity> {
    /**
     * Kept only to reach the DAO's database, __db, when a page is converted.
     */
    public final CollectionDaoImpl dao;

    public ItemFlow(CollectionDaoImpl collectionDaoImpl, RoomRawQuery querySpec, Database_Impl database, String... tableNames) {
        super(querySpec, database, tableNames);
        this.dao = collectionDaoImpl;
    }

    @Override
    public final Object convertRows(RoomRawQuery sqLiteQuery, int itemCount, Continuation<? super List<? extends CollectionEntity>> cont) {
        return DBUtil.performSuspending(this.dao.__db, true, false, new RowMapper(sqLiteQuery, 3), cont);
    }
}
