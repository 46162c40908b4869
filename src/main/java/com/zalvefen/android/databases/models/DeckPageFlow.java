/*
 * Pages ModuleEntity rows through Room's limit/offset paging source; the base class runs each
 * page's query and calls convertRows to turn its rows into entities.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import kotlin.coroutines.Continuation;
import app.db.cursor.CursorMapper;
import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import java.util.List;

public final class DeckPageFlow extends LimitOffsetPagingSource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public DeckPageFlow(DeckDaoImpl deckDao, RoomRawQuery querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDao;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int i, Continuation<? super List<? extends ModuleEntity>> continuation) {
        // Maps the page with a CursorMapper on the DAO's __db, as a read-only call outside a
        // transaction that suspends until the list is ready.
        return DBUtil.performSuspending(this.dao.__db, true, false, new CursorMapper(querySpec, 4), continuation);
    }
}
