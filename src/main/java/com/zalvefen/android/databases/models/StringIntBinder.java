/*
 * Binds one nullable string to the first two statement parameters and an int to the third when
 * invoked on a SQLiteStatement.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

public final class StringIntBinder implements Function1 {
    public final String text;
    public final int number;

    public StringIntBinder(String str, int i) {
        this.text = str;
        this.number = i;
    }

    // Binds the text to parameters 1 and 2 and the number to parameter 3.
    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement it = (SQLiteStatement) obj;
        String str = this.text;
        // Null text becomes SQL NULL in both slots rather than text.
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
        // Widening to long keeps every int value, so -1 binds as -1.
        it.bindLong(3, (long) this.number);
        return Unit.INSTANCE;
    }
}
