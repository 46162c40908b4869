/*
 * Pages ModuleEntity rows through Room's limit-offset paging, like its sibling sources, but hands
 * each page query to CursorMapper with index 5 instead of QueryRowMapper.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import app.db.cursor.CursorMapper;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import java.util.List;

public final class ItemListFlow extends LimitOffsetPagingSource<ModuleEntity> {
    public final DeckDaoImpl source;

    public ItemListFlow(DeckDaoImpl deckDaoImpl, RoomRawQuery querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.source = deckDaoImpl;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int i, Continuation<? super List<? extends ModuleEntity>> continuation2) {
        // Runs read-only and outside a transaction on the DAO's database; the row mapping itself
        // is left to CursorMapper.
        return DBUtil.performSuspending(this.source.__db, true, false, new CursorMapper(querySpec, 5), continuation2);
    }
}
