/*
 * When invoked with an open SQLite connection, sets or clears the bookmark flag of one card, so
 * the update can be handed to the database layer as a function object.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
public final class CardBookmarkUpdate implements Function1 {
  public final boolean bookmark;
  public final long cardId;

  public CardBookmarkUpdate(long j, boolean z) {
    this.bookmark = z;
    this.cardId = j;
  }

  @Override
  public Object invoke(Object obj) {
    SQLiteStatement _stmt = null;
    try {
      // SQLite stores booleans as integers, so true is written as 1 and false as 0.
      int _other = bookmark ? 1 : 0;
      final long _cardId = cardId;
      final String _sql = "UPDATE card SET bookmark = (?) WHERE id = ?";
      _stmt = ((SQLiteConnection) obj).prepare(_sql);
      _stmt.bindLong(1, _other);
      _stmt.bindLong(2, _cardId);
      _stmt.step();
      return null;
    } finally {
      if (_stmt != null) {
        _stmt.close();
      }
    }
  }
}
