/*
 * Supplies pages of CollectionEntity rows to Paging through Room's limit/offset source, which runs
 * the paged query and invalidates itself when the listed tables change. convertRows builds each
 * page by running RowMapper with selector 2 on the collection DAO's database.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ModulePagingSource extends LimitOffsetPagingSource<CollectionEntity> {
    public final CollectionDaoImpl dao;

    public ModulePagingSource(CollectionDaoImpl collectionDaoImpl, RoomRawQuery querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = collectionDaoImpl;
    }

    @Override // app.paging.LimitOffsetDataSource
    public final Object convertRows(RoomRawQuery querySpec, int itemCount, Continuation<? super List<? extends CollectionEntity>> continuation) {
        CollectionDaoImpl collectionDaoImpl = this.dao;
        // This runs read-only and outside a transaction, and the mapper's list becomes the page.
        return DBUtil.performSuspending(collectionDaoImpl.__db, true, false, new RowMapper(querySpec, 2), continuation);
    }
}
