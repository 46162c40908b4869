/*
 * Counts the cards in a deck that sit at or before a given position, and returns a single nullable
 * Integer from the aggregate query.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
public final class CardCountQuery implements Function1 {
  public final int deckId;
  public final int cardId;

  public CardCountQuery(int i, int i2) {
    this.deckId = i;
    this.cardId = i2;
  }

  @Override
  public Object invoke(Object obj) {
    SQLiteStatement _cursor = null;
    try {
      final int _deckId = deckId;
      final int _cardId = cardId;
      // The same cardId is bound to parameters 2 and 3: it is compared with id for cards whose
      // order is 0 and with order for the rest. For example, with cardId 7, a card with order 0
      // and id 5 is counted, and a card with order 9 is not.
      final String _sql = " SELECT COUNT(id) FROM Card\n       WHERE deckID = ? AND\n       (\n         (`order` = 0 AND id <= ?) OR\n        (`order` <> 0 AND `order` <= ?)\n       )\nORDER BY `order`, id";
      _cursor = ((SQLiteConnection) obj).prepare(_sql);
      long _argIndex;
      _argIndex = _deckId;
      _cursor.bindLong(1, _argIndex);
      _argIndex = _cardId;
      _cursor.bindLong(2, _argIndex);
      _argIndex = _cardId;
      _cursor.bindLong(3, _argIndex);
      Integer _result;
      if (_cursor.step() && _cursor.isNull(0) == false) {
        final int _tmp;
        _tmp = (int) (_cursor.getLong(0));
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      if (_cursor != null) {
        _cursor.close();
      }
    }
  }
}
