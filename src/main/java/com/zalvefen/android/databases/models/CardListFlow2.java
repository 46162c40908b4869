/*
 * Pages SavedNote rows for a Room PagingSource: the base class builds the limit-offset query for
 * each page, and convertRows runs that query read-only on the DAO's database, turning rows into
 * SavedNote objects through QueryRowMapper index 0.
 */
package com.zalvefen.android.databases.models;

import com.zalvefen.android.databases.Database_Impl;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;

import java.util.List;

public final class CardListFlow2 extends LimitOffsetPagingSource<SavedNote> {
    /**
     * Held only to reach its database for convertRows.
     */
    public final CardDao_Impl source;

    public CardListFlow2(CardDao_Impl cardDao, RoomRawQuery querySpec, Database_Impl database_Impl, String... strArr) {
        super(querySpec, database_Impl, strArr);
        this.source = cardDao;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int i, Continuation<? super List<? extends SavedNote>> continuation2) {
        return DBUtil.performSuspending(this.source.database, true, false, new QueryRowMapper(querySpec, 0), continuation2);
    }
}
