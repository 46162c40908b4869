/*
 * Binds two strings to the first two parameters of a prepared statement: first at position 1 and
 * last at position 2. Each string is checked for null on its own, so either position may get SQL
 * NULL while the other gets text.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PairStringBinder implements Function1 {
    public final String first;
    public final String last;

    public PairStringBinder(String first, String last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement _stmt = (SQLiteStatement) obj;
        String str = this.first;
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindText(1, str);
        }
        String str2 = this.last;
        if (str2 == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindText(2, str2);
        }
        return Unit.INSTANCE;
    }
}
