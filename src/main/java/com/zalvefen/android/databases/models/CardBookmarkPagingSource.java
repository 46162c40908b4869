/*
 * Paging source over ModuleEntity rows; the base class runs the offset query for each page, and
 * this class maps the rows through a RowMapper built with the number 4.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import java.util.List;

import com.zalvefen.android.databases.Database_Impl;

public final class CardBookmarkPagingSource extends LimitOffsetPagingSource<ModuleEntity> {
  public final DeckDaoImpl owner;

  public CardBookmarkPagingSource(
          DeckDaoImpl deckDaoImpl, RoomRawQuery sql, Database_Impl db, String... queries) {
    super(sql, db, queries);
    this.owner = deckDaoImpl;
  }

  @Override
  public Object convertRows(
          RoomRawQuery params, int itemCount, Continuation<? super List<? extends ModuleEntity>> continuation) {
    // Reads through the owning DeckDaoImpl's database, read-only and outside a transaction.
    return DBUtil.performSuspending(
            this.owner.__db, true, false, new RowMapper(params, 4), continuation);
  }
}
