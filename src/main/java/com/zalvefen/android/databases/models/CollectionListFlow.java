/*
 * Pages ModuleEntity rows for a raw query through Room's LimitOffsetPagingSource, converting each
 * page's rows on the DAO's database.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;

import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.List;

import androidx.room.RoomRawQuery;

public final class CollectionListFlow extends LimitOffsetPagingSource<ModuleEntity> {
    public final DeckDaoImpl dao;

    public CollectionListFlow(DeckDaoImpl deckDaoImpl, RoomRawQuery querySpec, Database_Impl database, String... tables) {
        super(querySpec, database, tables);
        this.dao = deckDaoImpl;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int i, Continuation<? super List<? extends ModuleEntity>> continuation) {
        // Runs ModuleListReader kind 4 on a read-only connection outside a transaction, suspending
        // on the continuation; the int argument is not used.
        return DBUtil.performSuspending(this.dao.__db, true, false, new ModuleListReader(querySpec, 4), continuation);
    }
}
