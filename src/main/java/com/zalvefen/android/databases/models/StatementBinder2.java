/*
 * Binds one text value and one integer into a prepared statement, with the layout chosen by a
 * variant number set at construction. It is used as a callback: invoke receives the
 * SQLiteStatement, binds in place and returns Unit. Variants 0 to 2 bind four parameters with a
 * fixed 10 in slot 3; any other variant binds three.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StatementBinder2 implements Function1 {
    /**
     * Only 0, 1 and 2 select the four-slot layout; every other value, including negatives, takes
     * the default branch.
     */
    public final int $type;
    public final String $sql;
    public final int $startIndex;

    /**
     * Arguments are taken as text, integer, variant.
     */
    public StatementBinder2(String sql, int startIndex, int type) {
        this.$type = type;
        this.$sql = sql;
        this.$startIndex = startIndex;
    }

    // Binds the text to parameters 1 and 2, then the remaining values depending on the variant
    @Override
    public Object invoke(Object _stmt) {
        switch ($type) {
            case 0: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                String _tmp = $sql;
                // A null text becomes SQL NULL in both text slots.
                if (_tmp == null) _stmt2.bindNull(1);
                else _stmt2.bindText(1, _tmp);
                if (_tmp == null) _stmt2.bindNull(2);
                else _stmt2.bindText(2, _tmp);
                // Example: text "abc" and integer 40 bind "abc", "abc", 10, 40.
                _stmt2.bindLong(3, 10L);
                _stmt2.bindLong(4, $startIndex);
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.bindNull(1);
                else _stmt2.bindText(1, _tmp);
                if (_tmp == null) _stmt2.bindNull(2);
                else _stmt2.bindText(2, _tmp);
                _stmt2.bindLong(3, 10L);
                _stmt2.bindLong(4, $startIndex);
                return Unit.INSTANCE;
            }
            case 2: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.bindNull(1);
                else _stmt2.bindText(1, _tmp);
                if (_tmp == null) _stmt2.bindNull(2);
                else _stmt2.bindText(2, _tmp);
                _stmt2.bindLong(3, 10L);
                _stmt2.bindLong(4, $startIndex);
                return Unit.INSTANCE;
            }
            default: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.bindNull(1);
                else _stmt2.bindText(1, _tmp);
                if (_tmp == null) _stmt2.bindNull(2);
                else _stmt2.bindText(2, _tmp);
                // Here the integer takes slot 3, so "abc" with 40 binds "abc", "abc", 40.
                _stmt2.bindLong(3, $startIndex);
                return Unit.INSTANCE;
            }
        }
    }
}
