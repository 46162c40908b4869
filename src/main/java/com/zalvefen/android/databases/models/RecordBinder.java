package com.zalvefen.android.databases.models;

import kotlin.Unit;

/**
 * Argument order differs between the constructors: (sql, startIndex, type) and (startIndex, sql).
 */
public final class RecordBinder implements Z6.l_2 {
    public final int $type;
    public final int $startIndex;
    public final String $sql;

    public RecordBinder(String sql, int startIndex, int type) {
        this.$type = type;
        this.$sql = sql;
        this.$startIndex = startIndex;
    }

    @Override
    public Object invoke(Object _stmt) {
        switch ($type) {
            case 0: {
                K0.c_2 _stmt2 = (K0.c_2) _stmt;
                // Type 0 binds -1 at positions 1 and 3, $startIndex at 2, and the text at 4.
                long _tmpValue = -1L;
                _stmt2.m(1, _tmpValue);
                _stmt2.m(2, $startIndex);
                _stmt2.m(3, _tmpValue);
                String _tmp = $sql;
                // A null $sql goes through g instead of h0, the same as in every other branch.
                if (_tmp == null) _stmt2.g(4);
                else _stmt2.h0(4, _tmp);
                return Unit.INSTANCE;
            }
            // Types 1, 2 and 3 fill three positions alike, with $startIndex at position 3.
            case 1: {
                K0.c_2 _stmt2 = (K0.c_2) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.g(1);
                else _stmt2.h0(1, _tmp);
                if (_tmp == null) _stmt2.g(2);
                else _stmt2.h0(2, _tmp);
                _stmt2.m(3, $startIndex);
                return Unit.INSTANCE;
            }
            case 2: {
                K0.c_2 _stmt2 = (K0.c_2) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.g(1);
                else _stmt2.h0(1, _tmp);
                if (_tmp == null) _stmt2.g(2);
                else _stmt2.h0(2, _tmp);
                _stmt2.m(3, $startIndex);
                return Unit.INSTANCE;
            }
            case 3: {
                K0.c_2 _stmt2 = (K0.c_2) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.g(1);
                else _stmt2.h0(1, _tmp);
                if (_tmp == null) _stmt2.g(2);
                else _stmt2.h0(2, _tmp);
                _stmt2.m(3, $startIndex);
                return Unit.INSTANCE;
            }
            // Any other type fills four positions: 10 at position 3 and $startIndex at position 4.
            default: {
                K0.c_2 _stmt2 = (K0.c_2) _stmt;
                String _tmp = $sql;
                if (_tmp == null) _stmt2.g(1);
                else _stmt2.h0(1, _tmp);
                if (_tmp == null) _stmt2.g(2);
                else _stmt2.h0(2, _tmp);
                long _tmpValue = 10L;
                _stmt2.m(3, _tmpValue);
                _stmt2.m(4, $startIndex);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor always selects type 0.
     */
    public RecordBinder(int startIndex, String sql) {
        this.$type = 0;
        this.$startIndex = startIndex;
        this.$sql = sql;
    }
}
