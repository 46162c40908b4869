/*
 * Pages ModuleEntity rows with Room's limit-offset paging and turns each page of rows into
 * entities through QueryRowMapper.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.RoomRawQuery;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class DeckListFlowA extends LimitOffsetPagingSource<ModuleEntity> {
    /**
     * Supplies the database that each page is read from.
     */
    public final DeckDaoImpl dao;

    public DeckListFlowA(DeckDaoImpl deckDaoImpl, RoomRawQuery querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.dao = deckDaoImpl;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int i, Continuation<? super List<? extends ModuleEntity>> continuation) {
        // Runs as a read-only suspending call outside a transaction, mapping the page query that
        // the paging base class passes in.
        return DBUtil.performSuspending(this.dao.__db, true, false, new QueryRowMapper(querySpec, 3), continuation);
    }
}
