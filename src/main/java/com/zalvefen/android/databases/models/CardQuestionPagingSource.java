/*
 * Backs a paged list of ModuleEntity; the base paging source loads each page, and a CursorMapper
 * from another package converts it here.
 */
package com.zalvefen.android.databases.models;

import app.db.cursor.CursorMapper;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import java.util.List;

import com.zalvefen.android.databases.Database_Impl;

public final class CardQuestionPagingSource extends LimitOffsetPagingSource<ModuleEntity> {
  public final DeckDaoImpl owner;

  public CardQuestionPagingSource(
          DeckDaoImpl deckDaoImpl, RoomRawQuery sql, Database_Impl db, String... queries) {
    super(sql, db, queries);
    this.owner = deckDaoImpl;
  }

  @Override
  public Object convertRows(
          RoomRawQuery params, int itemCount, Continuation<? super List<? extends ModuleEntity>> continuation) {
    // The true and false arguments make the call read-only and non-transactional; the CursorMapper
    // receives the page query and the number 3.
    return DBUtil.performSuspending(
            this.owner.__db, true, false,
            new CursorMapper(params, 3),
            continuation);
  }
}
