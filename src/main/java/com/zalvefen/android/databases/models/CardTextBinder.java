package com.zalvefen.android.databases.models;

import kotlin.Unit;

public final class CardTextBinder implements Z6.l_2 {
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
    // All three branches are identical: text goes to positions 1 and 2, the literal 10 to position
    // 3 and value to position 4. Changing one branch alone makes the kinds diverge.
    switch (this.kind) {
      case 0 -> {
        K0.c_2 _stmt = (K0.c_2) obj;
        if (text == null) {
          _stmt.g(1);
        } else {
          _stmt.h0(1, text);
        }
        if (text == null) {
          _stmt.g(2);
        } else {
          _stmt.h0(2, text);
        }
        _stmt.m(3, 10);
        _stmt.m(4, value);
      }
      case 1 -> {
        K0.c_2 _stmt_1 = (K0.c_2) obj;
        if (text == null) {
          _stmt_1.g(1);
        } else {
          _stmt_1.h0(1, text);
        }
        if (text == null) {
          _stmt_1.g(2);
        } else {
          _stmt_1.h0(2, text);
        }
        _stmt_1.m(3, 10);
        _stmt_1.m(4, value);
      }
      default -> {
        K0.c_2 _stmt_2 = (K0.c_2) obj;
        if (text == null) {
          _stmt_2.g(1);
        } else {
          _stmt_2.h0(1, text);
        }
        if (text == null) {
          _stmt_2.g(2);
        } else {
          _stmt_2.h0(2, text);
        }
        _stmt_2.m(3, 10);
        _stmt_2.m(4, value);
      }
    }
    return Unit.INSTANCE;
  }
}
