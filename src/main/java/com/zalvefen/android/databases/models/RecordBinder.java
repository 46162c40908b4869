/*
 * Binds one text value and one integer into a prepared statement, with the layout chosen by a
 * variant number. The instance is passed as a callback: invoke receives the SQLiteStatement, binds
 * in place and returns Unit. Variant 0 uses four slots with -1 in slots 1 and 3, variants 1 to 3
 * share a three-slot layout, and any other number inserts 10 before the integer.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RecordBinder implements Function1 {
    /**
     * Values other than 0 to 3 take the default branch.
     */
    public final int $type;
    public final int $startIndex;
    public final String $sql;

    /**
     * Arguments are text, integer, variant, in a different order from the two-argument constructor
     * below.
     */
    public RecordBinder(String sql, int startIndex, int type) {
        this.$type = type;
        this.$sql = sql;
        this.$startIndex = startIndex;
    }

    @Override
    public Object invoke(Object _stmt) {
        switch ($type) {
            case 0: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                // Example: text "abc" and integer 20 bind -1, 20, -1, "abc" to slots 1 to 4.
                long _tmpValue = -1L;
                _stmt2.bindLong(1, _tmpValue);
                _stmt2.bindLong(2, $startIndex);
                _stmt2.bindLong(3, _tmpValue);
                String _tmp = $sql;
                // A null text is bound as SQL NULL.
                if (_tmp == null) _stmt2.bindNull(4);
                else _stmt2.bindText(4, _tmp);
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                String _tmp = $sql;
                // The same text fills slots 1 and 2, so "abc" with 20 binds "abc", "abc", 20.
                if (_tmp == null) _stmt2.bindNull(1);
                else _stmt2.bindText(1, _tmp);
                if (_tmp == null) _stmt2.bindNull(2);
                else _stmt2.bindText(2, _tmp);
                _stmt2.bindLong(3, $startIndex);
                return Unit.INSTANCE;
            }
            case 2: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.bindNull(1);
                else _stmt2.bindText(1, _tmp);
                if (_tmp == null) _stmt2.bindNull(2);
                else _stmt2.bindText(2, _tmp);
                _stmt2.bindLong(3, $startIndex);
                return Unit.INSTANCE;
            }
            case 3: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.bindNull(1);
                else _stmt2.bindText(1, _tmp);
                if (_tmp == null) _stmt2.bindNull(2);
                else _stmt2.bindText(2, _tmp);
                _stmt2.bindLong(3, $startIndex);
                return Unit.INSTANCE;
            }
            // Text "abc" with integer 20 binds "abc", "abc", 10, 20.
            default: {
                SQLiteStatement _stmt2 = (SQLiteStatement) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.bindNull(1);
                else _stmt2.bindText(1, _tmp);
                if (_tmp == null) _stmt2.bindNull(2);
                else _stmt2.bindText(2, _tmp);
                long _tmpValue = 10L;
                _stmt2.bindLong(3, _tmpValue);
                _stmt2.bindLong(4, $startIndex);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always builds variant 0, taking the integer before the text.
     */
    public RecordBinder(int startIndex, String sql) {
        this.$type = 0;
        this.$startIndex = startIndex;
        this.$sql = sql;
    }
}
