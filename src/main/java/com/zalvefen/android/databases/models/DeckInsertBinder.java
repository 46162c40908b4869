/*
 * Binds the three parameters of an insert statement that the caller prepares and runs: the first
 * string, a constant 10, then the second string. It returns Unit once they are bound.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeckInsertBinder implements Function1 {
    public final String firstArgument;
    public final String secondArgument;

    public DeckInsertBinder(String str, String str2) {
        this.firstArgument = str;
        this.secondArgument = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement _stmt = (SQLiteStatement) obj;
        String first = this.firstArgument;
        // A null string is bound as SQL NULL at its slot instead of being skipped, so every
        // position stays fixed.
        if (first == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindText(1, first);
        }
        // Slot 2 is always 10, whatever the constructor was given.
        _stmt.bindLong(2, 10);
        String second = this.secondArgument;
        if (second == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindText(3, second);
        }
        return Unit.INSTANCE;
    }
}
