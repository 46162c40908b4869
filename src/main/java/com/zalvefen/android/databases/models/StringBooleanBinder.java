/*
 * Binds one nullable string into four statement slots and a boolean into a fifth when invoked on a
 * SQLiteStatement.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

public final class StringBooleanBinder implements Function1 {
    public final String text;
    public final boolean flag;

    public StringBooleanBinder(String str, boolean z) {
        this.text = str;
        this.flag = z;
    }

    // Binds the text to parameters 1 to 4 and the flag as 0/1 to parameter 5.
    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement it = (SQLiteStatement) obj;
        String str = this.text;
        // Null text binds SQL NULL to all four slots instead of text, so the four slots always
        // carry the same value.
        if (str == null) {
            it.bindNull(1);
        } else {
            it.bindText(1, str);
        }
        if (str == null) {
            it.bindNull(2);
        } else {
            it.bindText(2, str);
        }
        if (str == null) {
            it.bindNull(3);
        } else {
            it.bindText(3, str);
        }
        if (str == null) {
            it.bindNull(4);
        } else {
            it.bindText(4, str);
        }
        boolean z = this.flag;
        // SQLite has no boolean type, so true binds 1 and false binds 0; for example ("abc", true)
        // gives abc four times and then 1.
        it.bindLong(5, z ? 1 : 0);
        return Unit.INSTANCE;
    }
}
