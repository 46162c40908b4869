/*
 * Loads a single card by id when invoked on an SQLite connection. It prepares a one-row SELECT,
 * binds the id and resolves each column index by name, then copies the row into a new Card. Null
 * text columns stay null, the integer flag becomes a boolean, and the colors, quiz and note texts
 * are rebuilt through their fromString methods. If no row matches, the result is null, and the
 * statement is closed whenever it was prepared.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteStatementUtil;
public final class CardByIdQuery implements Function1 {
  public final int cardId;

  public CardByIdQuery(int i) {
    this.cardId = i;
  }

  @Override
  public Object invoke(Object obj) {
    SQLiteStatement _cursor = null;
    try {
      final int _cardId = cardId;
      final String _sql = "SELECT * FROM Card WHERE id = (?) LIMIT 1";
      _cursor = ((SQLiteConnection) obj).prepare(_sql);
      long _argIndex;
      // The int id is widened to long for bindLong.
      _argIndex = _cardId;
      _cursor.bindLong(1, _argIndex);
      // Indexes are looked up by name because SELECT * leaves column order to the table
      // definition; getColumnIndexOrThrow fails at once if the table lacks any of these columns,
      // e.g. after a schema change.
      final int _cursorIndexOfQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "question");
      final int _cursorIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfBookmark = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "bookmark");
      final int _cursorIndexOfDeckId = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "deckID");
      final int _cursorIndexOfAnnotations = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "annotations");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfColors = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "colors");
      final int _cursorIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "quiz");
      final int _cursorIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "id");
      final Card _result;
      // Only one row is read, since LIMIT 1 caps the result; when there is no row, the result is
      // null rather than an empty Card.
      if (_cursor.step()) {
        _result = new Card();
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _result.question = null;
        } else {
          _result.question = _cursor.getText(_cursorIndexOfQuestion);
        }
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _result.answer = null;
        } else {
          _result.answer = _cursor.getText(_cursorIndexOfAnswer);
        }
        final int _tmp;
        // Any non-zero stored value counts as bookmarked, so 1 and 2 both give true.
        _tmp = (int) (_cursor.getLong(_cursorIndexOfBookmark));
        _result.bookmark = _tmp != 0;
        _result.deckId = _cursor.getLong(_cursorIndexOfDeckId);
        if (_cursor.isNull(_cursorIndexOfAnnotations)) {
          _result.annotations = null;
        } else {
          _result.annotations = _cursor.getText(_cursorIndexOfAnnotations);
        }
        _result.type = (int) (_cursor.getLong(_cursorIndexOfType));
        final String _tmp$1;
        if (_cursor.isNull(_cursorIndexOfColors)) {
          _tmp$1 = null;
        } else {
          _tmp$1 = _cursor.getText(_cursorIndexOfColors);
        }
        // The colors column holds text; Colors.fromString rebuilds the object and receives null
        // when the column is null.
        _result.colors = Colors.fromString(_tmp$1);
        _result.order = (int) (_cursor.getLong(_cursorIndexOfOrder));
        final String _tmp$2;
        if (_cursor.isNull(_cursorIndexOfQuiz)) {
          _tmp$2 = null;
        } else {
          _tmp$2 = _cursor.getText(_cursorIndexOfQuiz);
        }
        _result.quiz = Quiz.fromString(_tmp$2);
        final String _tmp$3;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmp$3 = null;
        } else {
          _tmp$3 = _cursor.getText(_cursorIndexOfNote);
        }
        _result.note = Note.fromString(_tmp$3);
        final int _tmp$4;
        // The id is read as a long and narrowed to int for setId.
        _tmp$4 = (int) (_cursor.getLong(_cursorIndexOfId));
        _result.setId(_tmp$4);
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
