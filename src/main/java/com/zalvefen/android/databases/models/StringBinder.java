/*
 * Binds one string to a prepared statement in one of two layouts picked by bindType. bindType 0
 * binds the string at position 1 and the fixed long 10 at position 2. Any other value binds the
 * string at both positions 1 and 2.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StringBinder implements Function1 {
    public final int bindType;
    public final String value;

    public StringBinder(String str, int bindType) {
        this.bindType = bindType;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.bindType) {
            case 0: {
                SQLiteStatement _stmt = (SQLiteStatement) obj;
                String str = this.value;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, str);
                }
                // The second parameter is a constant in this layout, so only the first varies with
                // the value given.
                _stmt.bindLong(2, 10);
                return Unit.INSTANCE;
            }
            default: {
                SQLiteStatement _stmt2 = (SQLiteStatement) obj;
                String str2 = this.value;
                if (str2 == null) {
                    _stmt2.bindNull(1);
                } else {
                    _stmt2.bindText(1, str2);
                }
                // A null string gives SQL NULL at both positions, so the two parameters always
                // carry the same value.
                if (str2 == null) {
                    _stmt2.bindNull(2);
                } else {
                    _stmt2.bindText(2, str2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
