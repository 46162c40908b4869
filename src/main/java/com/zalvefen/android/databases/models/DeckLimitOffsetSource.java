/*
 * Pages ModuleEntity rows with Room's limit/offset paging. The base class builds each page's query
 * and watches the named tables, and convertRows reads that page's rows on the DAO's database.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class DeckLimitOffsetSource extends LimitOffsetPagingSource<ModuleEntity> {
    public final DeckDaoImpl deckDao;

    public DeckLimitOffsetSource(DeckDaoImpl deckDao, RoomRawQuery query, Database_Impl database, String... tableNames) {
        super(query, database, tableNames);
        this.deckDao = deckDao;
    }

    /**
     * Runs ModuleListReader as a read-only block outside a transaction. The result is returned as
     * Object because this is a suspend call that may hand back a suspension marker.
     */
    @Override
    public Object convertRows(RoomRawQuery query, int startIndex, Continuation<? super List<? extends ModuleEntity>> continuation) {
        return DBUtil.performSuspending(this.deckDao.__db, true, false, new ModuleListReader(query, 1), continuation);
    }
}
