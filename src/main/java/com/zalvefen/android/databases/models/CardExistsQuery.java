/*
 * Checks whether a deck already holds a card with the given question, returning a Boolean from a
 * single EXISTS query.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
public final class CardExistsQuery implements Function1 {
  public final String question;
  public final long deckId;

  public CardExistsQuery(String str, long j) {
    question = str;
    deckId = j;
  }

  @Override
  public Object invoke(Object obj) {
    SQLiteStatement _cursor = null;
    try {
      long _deckId = deckId;
      final String _sql =
          "SELECT EXISTS(SELECT 1 FROM Card WHERE question = (?) AND deckID = (?) LIMIT 1)";
      _cursor = ((SQLiteConnection) obj).prepare(_sql);
      // A null question binds SQL NULL, which equals nothing, so the check then returns false.
      if (question == null) {
        _cursor.bindNull(1);
      } else {
        _cursor.bindText(1, question);
      }
      _cursor.bindLong(2, _deckId);
      boolean _result;
      // EXISTS yields 1 or 0; any non-zero value maps to true, and a missing row maps to false.
      if (_cursor.step()) {
        final int _tmp;
        _tmp = (int) (_cursor.getLong(0));
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      if (_cursor != null) {
        _cursor.close();
      }
    }
  }
}
