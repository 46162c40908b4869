/*
 * Binds a text and an integer to a prepared statement with four placeholders; kind selects the
 * branch.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CardTextBinder implements Function1 {
  public final String text;
  public final int value;
  public final int kind;

  public CardTextBinder(String s, int intParam, int variant) {
    this.kind = variant;
    this.text = s;
    this.value = intParam;
  }

  @Override
  public Object invoke(Object obj) {
    // All three branches bind the same layout: text at 1 and 2, the constant 10 at 3 and value at
    // 4, so the bound values do not depend on kind.
    switch (this.kind) {
      case 0 -> {
        SQLiteStatement _stmt = (SQLiteStatement) obj;
        // Each text position checks for null separately and binds SQL NULL for it.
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
        // The 10 is fixed by this binder, so callers can set only the fourth value.
        _stmt.bindLong(3, 10);
        _stmt.bindLong(4, value);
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
        _stmt_2.bindLong(3, 10);
        _stmt_2.bindLong(4, value);
      }
    }
    // Function1 needs a return value, so Unit is returned after binding.
    return Unit.INSTANCE;
  }
}
