/*
 * Binds four statement parameters for a Room query: name to both parameters 1 and 2, key to
 * parameter 3 and number to parameter 4.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

public final class NameKeyBinder implements Function1 {
    public final String name;
    public final String key;
    public final int number;

    /**
     * The argument order differs from the field order: the int comes first.
     */
    public NameKeyBinder(int i, String str, String str2) {
        this.name = str;
        this.key = str2;
        this.number = i;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement cursor2 = (SQLiteStatement) obj;
        String str = this.name;
        // A null string is bound as SQL NULL rather than as text, for each string parameter.
        if (str == null) {
            cursor2.bindNull(1);
        } else {
            cursor2.bindText(1, str);
        }
        if (str == null) {
            cursor2.bindNull(2);
        } else {
            cursor2.bindText(2, str);
        }
        String str2 = this.key;
        if (str2 == null) {
            cursor2.bindNull(3);
        } else {
            cursor2.bindText(3, str2);
        }
        cursor2.bindLong(4, this.number);
        return Unit.INSTANCE;
    }
}
