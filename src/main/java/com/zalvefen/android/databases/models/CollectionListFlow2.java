/*
 * Pages SavedNote rows through Room's limit/offset paging source: the base class runs the query
 * for each page and then calls convertRows to map that page's rows into items.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import java.util.List;

public final class CollectionListFlow2 extends LimitOffsetPagingSource<SavedNote> {
    public final CardDao_Impl dao;

    public CollectionListFlow2(CardDao_Impl cardDao, RoomRawQuery querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = cardDao;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int i, Continuation<? super List<? extends SavedNote>> continuation) {
        // Runs a RowMapper over the DAO's database as a read-only call outside a transaction,
        // suspending until the mapped list is ready.
        return DBUtil.performSuspending(this.dao.database, true, false, new RowMapper(querySpec, 1), continuation);
    }
}
