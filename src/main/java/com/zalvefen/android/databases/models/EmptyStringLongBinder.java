/*
 * Binds a four-parameter statement with empty text in slots 1 and 2, the stored number in slot 3
 * and 0 in slot 4.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

public final class EmptyStringLongBinder implements Function1 {
    public final long number;

    public EmptyStringLongBinder(long j) {
        this.number = j;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement it = (SQLiteStatement) obj;
        // Binds empty text here, not SQL NULL.
        it.bindText(1, "");
        it.bindText(2, "");
        it.bindLong(3, this.number);
        it.bindLong(4, 0);
        return Unit.INSTANCE;
    }
}
