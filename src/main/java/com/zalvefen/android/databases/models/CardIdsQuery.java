package com.zalvefen.android.databases.models;

import java.util.ArrayList;

public final class CardIdsQuery implements Z6.l_2 {
  public final int deckId;

  public CardIdsQuery(int i) {
    this.deckId = i;
  }

  @Override
  public Object invoke(Object obj) {
    K0.c_2 _cursor = null;
    try {
      final int _deckId = deckId;
      // Cards with order 0 sort by id, the rest by order. Card (id 5, order 0) and card (id 2,
      // order 3) come out as 2, then 5.
      final String _sql = "SELECT id FROM Card WHERE deckID = (?) ORDER BY CASE WHEN `order` = 0 THEN id ELSE `order` END\n";
      _cursor = ((K0.a_2) obj).N0(_sql);
      long _argIndex;
      _argIndex = _deckId;
      _cursor.m(1, _argIndex);
      final ArrayList<Integer> _result = new ArrayList<>();
      while (_cursor.z0()) {
        final Integer _item;
        // A null id is kept as a null entry, so the list may hold nulls.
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
