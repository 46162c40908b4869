/*
 * Pages a Room query over the given tables and converts each loaded page into ItemRecord objects
 * through the module dao's database.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class CardListFlow4 extends LimitOffsetPagingSource<ItemRecord> {

    public final ModuleDaoImpl dao;

    public CardListFlow4(ModuleDaoImpl moduleDaoImpl, RoomRawQuery query, Database_Impl database, String... tables) {
        super(query, database, tables);
        this.dao = moduleDaoImpl;
    }

    @Override
    public final Object convertRows(RoomRawQuery query, int count, Continuation<? super List<? extends ItemRecord>> continuation) {
        // QueryRowsMapper gets the page query and selector 8; performSuspending runs it read-only
        // and outside a transaction.
        QueryRowsMapper mapper = new QueryRowsMapper(query, 8);
        return DBUtil.performSuspending(this.dao.__db, true, false, mapper, continuation);
    }
}
