package com.zalvefen.android.databases.models;

import functions.DbBlock;
import kotlin.Unit;
import sql.Cursor2;

/**
 * Binds empty strings, not NULL, to positions 1 and 2, then the number to 3 and 0 to 4.
 */
public final class EmptyStringLongBinder implements DbBlock {
    public final long number;

    public EmptyStringLongBinder(long j) {
        this.number = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor2 it = (Cursor2) obj;
        it.bindText(1, "");
        it.bindText(2, "");
        it.bindLong(3, this.number);
        it.bindLong(4, 0);
        return Unit.INSTANCE;
    }
}
