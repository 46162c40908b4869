/*
 * Lists the ids of a deck's cards in display order, placing cards whose order is 0 by their id; an
 * empty deck gives an empty list.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

public final class CardIdsQuery implements Function1 {
  public final int deckId;

  public CardIdsQuery(int i) {
    this.deckId = i;
  }

  @Override
  public Object invoke(Object obj) {
    SQLiteStatement _cursor = null;
    try {
      final int _deckId = deckId;
      // The sort key is order, or id when order is 0. For example, id 4 with order 0, id 2 with
      // order 0 and id 9 with order 3 give keys 4, 2 and 3, so the list is 2, 9, 4.
      final String _sql = "SELECT id FROM Card WHERE deckID = (?) ORDER BY CASE WHEN `order` = 0 THEN id ELSE `order` END\n";
      _cursor = ((SQLiteConnection) obj).prepare(_sql);
      long _argIndex;
      _argIndex = _deckId;
      _cursor.bindLong(1, _argIndex);
      final ArrayList<Integer> _result = new ArrayList<>();
      while (_cursor.step()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          final int _tmp;
          _tmp = (int) (_cursor.getLong(0));
          _item = _tmp;
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      if (_cursor != null) {
        _cursor.close();
      }
    }
  }
}
