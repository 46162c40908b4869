/*
 * Pages DeckRecord rows for the Annotation search built in AnnotationDao.getDeckPaging, using
 * Room's limit/offset paging source over the tables it is given. convertRows turns each page query
 * into DeckRecord objects. It does this by running RowMapper mode 0 as a read-only,
 * non-transactional suspending block on the DAO's database.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import com.zalvefen.android.databases.Database_Impl;

import java.util.List;

public final class AnnotationLiveQuery extends LimitOffsetPagingSource<DeckRecord> {

    public final AnnotationDao dao;

    public AnnotationLiveQuery(AnnotationDao dao, RoomRawQuery sqLiteQuery, Database_Impl database, String... tables) {
        super(sqLiteQuery, database, tables);
        this.dao = dao;
    }

    @Override
    public final Object convertRows(RoomRawQuery querySpec, int limit, Continuation<? super List<? extends DeckRecord>> continuation) {
        // The limit argument is not passed on. RowMapper mode 0 looks up annotation, cardId,
        // deckId and id by name, so the query must select all four.
        return DBUtil.performSuspending(this.dao.database, true, false, new RowMapper(querySpec, 0), continuation);
    }
}
