/*
 * Finds the first card in a given deck whose question equals the given string, and returns a fully
 * filled Card, or null when none matches. The question is bound first and the deck id second,
 * which matches the placeholder order in the SQL. Column positions are then resolved by name, and
 * each field is copied onto the Card, with text columns kept null when stored as null.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteStatementUtil;
public final class CardByQuestionQuery implements Function1 {
  public final String question;
  public final long deckId;

  public CardByQuestionQuery(String str, long j) {
    question = str;
    deckId = j;
  }

  @Override
  public Object invoke(Object obj) {
    SQLiteStatement _cursor = null;
    try {
      final long _deckId = deckId;
      final String _sql = "SELECT * FROM Card WHERE question = (?) AND deckID = (?) LIMIT 1";
      _cursor = ((SQLiteConnection) obj).prepare(_sql);
      int _argIndex = 1;
      // A null question binds SQL NULL, and because question = NULL is never true in SQL, the
      // lookup then finds no card and returns null.
      if (question == null) {
        _cursor.bindNull(_argIndex);
      } else {
        _cursor.bindText(_argIndex, question);
      }
      // Placeholder numbering starts at 1, so the deck id is the second argument.
      _argIndex = 2;
      _cursor.bindLong(_argIndex, _deckId);
      // Resolving columns by name keeps the mapping valid in whatever order SELECT * returns them;
      // a missing column throws instead of reading the wrong field.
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
        // bookmark is stored as an integer; anything other than 0 reads as true.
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
        // colors, quiz and note are stored as text and rebuilt through each type's fromString,
        // which receives null for a null column.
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
        _tmp$4 = (int) (_cursor.getLong(_cursorIndexOfId));
        // The long id is narrowed to int for setId.
        _result.setId(_tmp$4);
      } else {
        _result = null;
      }
      // Null when step found no row, e.g. for a question that exists only in another deck.
      return _result;
    } finally {
      if (_cursor != null) {
        _cursor.close();
      }
    }
  }
}
