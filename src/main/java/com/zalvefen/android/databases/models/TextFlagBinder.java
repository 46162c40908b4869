/*
 * Binds seven statement parameters for a Room query: the text to parameters 1 to 4, the number 10
 * to parameters 5 and 6, and the flag as an integer to parameter 7.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

public final class TextFlagBinder implements Function1 {
    public final String text;
    public final boolean enabled;

    public TextFlagBinder(String str, boolean flag) {
        this.text = str;
        this.enabled = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement cursor2 = (SQLiteStatement) obj;
        // the same text is bound to the first four parameters
        String str = this.text;
        // Null text is bound as SQL NULL in each of the four slots.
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
        if (str == null) {
            cursor2.bindNull(3);
        } else {
            cursor2.bindText(3, str);
        }
        if (str == null) {
            cursor2.bindNull(4);
        } else {
            cursor2.bindText(4, str);
        }
        long j = 10;
        cursor2.bindLong(5, j);
        cursor2.bindLong(6, j);
        // SQLite has no boolean type, so true binds 1 and false binds 0.
        cursor2.bindLong(7, this.enabled ? 1 : 0);
        return Unit.INSTANCE;
    }
}
