/*
 * Pages CollectionEntity rows through Room's limit-offset paging, which runs the query and watches
 * the given tables. Each page is mapped with ModuleListReader kind 0 on the owning DAO's database,
 * read-only and outside a transaction.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import kotlin.coroutines.Continuation;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;

import java.util.List;

public final class ModulePagingSource2 extends LimitOffsetPagingSource<CollectionEntity> {
    /**
     * Held only to reach its __db when a page is converted.
     */
    public final CollectionDaoImpl database;

    public ModulePagingSource2(CollectionDaoImpl _database, RoomRawQuery _params, Database_Impl _db, String... _tables) {
        super(_params, _db, _tables);
        this.database = _database;
    }

    @Override // roompaging.OffsetPagingSource
    public final Object convertRows(RoomRawQuery params, int currentPage, Continuation<? super List<? extends CollectionEntity>> continuation) {
        // Uses the RoomRawQuery handed in for this page, not the one given to the constructor.
        return DBUtil.performSuspending(this.database.__db, true, false, new ModuleListReader(params, 0), continuation);
    }
}
