/*
 * Binds one string to parameter positions 1 and 2 of a prepared statement, for SQL that uses the
 * same argument twice. A null string binds SQL NULL at both positions instead of text.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Binds the same value to the first two placeholders.
public final class DoubleStringBinder implements Function1 {
    public final String value;

    public DoubleStringBinder(String value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an SQLiteStatement; any other object throws ClassCastException
        // before anything is bound.
        SQLiteStatement _stmt = (SQLiteStatement) obj;
        String str = this.value;
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindText(1, str);
        }
        if (str == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindText(2, str);
        }
        return Unit.INSTANCE;
    }
}
