/*
 * Paging source for ModuleEntity lists whose rows are converted by a QueryRowsMapper given the
 * number 1; other sources here use the same mapper type with 2.
 */
package com.zalvefen.android.databases.models;

import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomRawQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import java.util.List;

import com.zalvefen.android.databases.Database_Impl;

public final class CardSearchPagingSource extends LimitOffsetPagingSource<ModuleEntity> {
  public final DeckDaoImpl owner;

  public CardSearchPagingSource(
          DeckDaoImpl deckDaoImpl, RoomRawQuery sql, Database_Impl db, String... queries) {
    super(sql, db, queries);
    this.owner = deckDaoImpl;
  }

  @Override
  public Object convertRows(
          RoomRawQuery params, int itemCount, Continuation<? super List<? extends ModuleEntity>> continuation) {
    // The conversion suspends on the owning DeckDaoImpl's database as a read-only,
    // non-transactional call.
    return DBUtil.performSuspending(
            this.owner.__db, true, false,
            new QueryRowsMapper(params, 1),
            continuation);
  }
}
