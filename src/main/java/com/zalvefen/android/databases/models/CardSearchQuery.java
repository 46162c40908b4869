/*
 * Searches one deck for cards whose question or answer contains the given text, optionally only
 * bookmarked ones, and returns them sorted by position. The query joins each card to its
 * annotation rows and folds them into one comma-separated string. Every column is read by
 * position, so the Card fields are filled straight from the select list.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

public final class CardSearchQuery implements Function1 {
  public final String query;
  public final long deckId;
  public final boolean bookmarkOnly;

  public CardSearchQuery(long j, String str, boolean z) {
    this.query = str;
    this.deckId = j;
    this.bookmarkOnly = z;
  }

  @Override
  public Object invoke(Object obj) {
    SQLiteStatement _cursor = null;
    try {
      final long _deckId = deckId;
      int _other = bookmarkOnly ? 1 : 0;
      // The text is bound twice, once for each LIKE, and wrapped in % so it matches anywhere; a
      // null text makes both tests null, so nothing is found. GROUP BY t1.id folds the LEFT JOIN
      // back to one row per card.
      final String _sql =
          "SELECT t1.id, t1.deckID, t1.question, t1.answer, t1.bookmark, t1.type, t1.colors, t1.quiz,  t1.note,\n       GROUP_CONCAT(t2.annotation, ', ') AS annotations,\n       CASE WHEN t1.`order` = 0 THEN t1.id ELSE t1.`order` END AS `order`\n       FROM card AS t1\nLEFT OUTER JOIN annotation AS t2 ON t1.id = t2.cardId\nWHERE (t1.question LIKE '%' || (?) || '%' OR t1.answer LIKE '%' || (?) || '%') AND t1.deckID = (?)\nAND (CASE WHEN (?) = 1\n             THEN t1.bookmark = 1\n             ELSE t1.bookmark IN (0, 1)\n             END)\nGROUP BY t1.id\nORDER BY `order` ASC\n";
      _cursor = ((SQLiteConnection) obj).prepare(_sql);
      int _argIndex = 1;
      if (query == null) {
        _cursor.bindNull(_argIndex);
      } else {
        _cursor.bindText(_argIndex, query);
      }
      _argIndex = 2;
      if (query == null) {
        _cursor.bindNull(_argIndex);
      } else {
        _cursor.bindText(_argIndex, query);
      }
      _argIndex = 3;
      _cursor.bindLong(_argIndex, _deckId);
      _argIndex = 4;
      // 1 keeps only rows with bookmark = 1; any other value accepts both 0 and 1.
      _cursor.bindLong(_argIndex, _other);
      final ArrayList<Card> _result = new ArrayList<>();
      while (_cursor.step()) {
        final Card _item;
        _item = new Card();
        final int _tmp;
        // Columns are read by position 0 to 10 to match the select list, so changing that list
        // means moving these indexes too.
        _tmp = (int) (_cursor.getLong(0));
        _item.setId(_tmp);
        _item.deckId = _cursor.getLong(1);
        if (_cursor.isNull(2)) {
          _item.question = null;
        } else {
          _item.question = _cursor.getText(2);
        }
        if (_cursor.isNull(3)) {
          _item.answer = null;
        } else {
          _item.answer = _cursor.getText(3);
        }
        final int _tmp$1;
        _tmp$1 = (int) (_cursor.getLong(4));
        _item.bookmark = _tmp$1 != 0;
        _item.type = (int) (_cursor.getLong(5));
        final String _tmp$2;
        if (_cursor.isNull(6)) {
          _tmp$2 = null;
        } else {
          _tmp$2 = _cursor.getText(6);
        }
        _item.colors = Colors.fromString(_tmp$2);
        final String _tmp$3;
        if (_cursor.isNull(7)) {
          _tmp$3 = null;
        } else {
          _tmp$3 = _cursor.getText(7);
        }
        _item.quiz = Quiz.fromString(_tmp$3);
        final String _tmp$4;
        if (_cursor.isNull(8)) {
          _tmp$4 = null;
        } else {
          _tmp$4 = _cursor.getText(8);
        }
        _item.note = Note.fromString(_tmp$4);
        // Null when the card has no annotation rows, since GROUP_CONCAT over only NULLs gives
        // NULL.
        if (_cursor.isNull(9)) {
          _item.annotations = null;
        } else {
          _item.annotations = _cursor.getText(9);
        }
        // This is the computed position, so a card with order 0 and id 12 gets 12 here.
        _item.order = (int) (_cursor.getLong(10));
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
