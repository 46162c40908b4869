package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import app.db.cursor.CursorMapper;
import androidx.room.RoomRawQuery;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Runs the query on the CardDao_Impl's database and maps its rows with CursorMapper built from the spec
 * passed in.
 */
public final class CardListFlow extends LimitOffsetPagingSource<Card> {
    public final CardDao_Impl dao;

    public CardListFlow(CardDao_Impl cardDao, RoomRawQuery querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.dao = cardDao;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int i, Continuation<? super List<? extends Card>> continuation) {
        return DBUtil.performSuspending(this.dao.database, true, false, new CursorMapper(querySpec, 1), continuation);
    }
}
