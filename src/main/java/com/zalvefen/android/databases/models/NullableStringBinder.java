package com.zalvefen.android.databases.models;

import functions.DbBlock;
import kotlin.Unit;
import sqlite.Cursor2;

/**
 * Binds one string to parameter 1, the only placeholder, counted from 1.
 */
public final class NullableStringBinder implements DbBlock {
    public final String value;

    public NullableStringBinder(String str) {
        this.value = str;
    }

    @Override // functions.DbBlock
    public final Object invoke(Object obj) {
        Cursor2 _stmt = (Cursor2) obj;
        String str = this.value;
        // A null value is bound as SQL NULL instead of being passed to bindText.
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindText(1, str);
        }
        return Unit.INSTANCE;
    }
}
