/*
 * Binds arguments to an already prepared SQLite statement, with kind choosing the placeholder
 * layout.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CardDeckBinder implements Function1 {
  public final String text;
  public final int value;
  public final int kind;

  public CardDeckBinder(String s, int intParam, int variant) {
    this.kind = variant;
    this.text = s;
    this.value = intParam;
  }

  @Override
  public Object invoke(Object obj) {
    // Kind 0 and any other value fill three placeholders: text at 1 and 2, value at 3. Kind 1
    // fills four: text at 1 and 2, the constant 10 at 3 and value at 4. The statement must have
    // matching placeholders, e.g. kind 1 needs a fourth.
    switch (this.kind) {
      case 0 -> {
        SQLiteStatement _stmt = (SQLiteStatement) obj;
        // A null text binds SQL NULL at both text positions.
        if (text == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, text);
        }
        if (text == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, text);
        }
        _stmt.bindLong(3, value);
      }
      case 1 -> {
        SQLiteStatement _stmt_1 = (SQLiteStatement) obj;
        if (text == null) {
          _stmt_1.bindNull(1);
        } else {
          _stmt_1.bindText(1, text);
        }
        if (text == null) {
          _stmt_1.bindNull(2);
        } else {
          _stmt_1.bindText(2, text);
        }
        _stmt_1.bindLong(3, 10);
        _stmt_1.bindLong(4, value);
      }
      default -> {
        SQLiteStatement _stmt_2 = (SQLiteStatement) obj;
        if (text == null) {
          _stmt_2.bindNull(1);
        } else {
          _stmt_2.bindText(1, text);
        }
        if (text == null) {
          _stmt_2.bindNull(2);
        } else {
          _stmt_2.bindText(2, text);
        }
        _stmt_2.bindLong(3, value);
      }
    }
    // Returns Unit because Function1 needs a result value.
    return Unit.INSTANCE;
  }
}
