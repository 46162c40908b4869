package com.zalvefen.android.databases.models;

import kotlin.Unit;

public final class CardDeckBinder implements Z6.l_2 {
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
    // Kinds 0 and default fill three positions (text, text, value). Kind 1 fills four, with the
    // literal 10 at position 3. The kind must match the statement's placeholder count.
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
        _stmt.m(3, value);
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
        _stmt_2.m(3, value);
      }
    }
    return Unit.INSTANCE;
  }
}
