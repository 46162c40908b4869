/*
 * Pages ModuleEntity rows through Room's limit-offset paging: each page query reaches convertRows,
 * which runs it on the DAO's database with QueryRowMapper index 4, the positional ModuleEntity
 * mapping.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import java.util.List;

public final class ItemListAltFlow extends LimitOffsetPagingSource<ModuleEntity> {
    public final DeckDaoImpl source;

    public ItemListAltFlow(DeckDaoImpl deckDaoImpl, RoomRawQuery querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.source = deckDaoImpl;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int i, Continuation<? super List<? extends ModuleEntity>> continuation2) {
        // Read-only and outside a transaction; index 4 takes the same path as indexes 1 to 5.
        return DBUtil.performSuspending(this.source.__db, true, false, new QueryRowMapper(querySpec, 4), continuation2);
    }
}
