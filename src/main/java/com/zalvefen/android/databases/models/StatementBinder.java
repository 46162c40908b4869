/*
 * Binds one string into a prepared statement's numbered parameters, with kind picking the layout,
 * and returns Unit.INSTANCE because a Kotlin Unit function must yield a value. A null string is
 * bound as SQL NULL in each position it fills.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class StatementBinder implements Function1 {
    // Selects which parameters get bound to the statement.
    public final int kind;
    /**
     * The only text bound: it fills parameter 1 in every kind, and parameter 2 in kinds 0, 1 and
     * 2.
     */
    public final String $title;

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement cursor2 = (SQLiteStatement) obj;
        int i = this.kind;
        String str = this.$title;
        switch (i) {
            case 0:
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
                // Kind 0 adds a third parameter, the constant -1.
                cursor2.bindLong(3, -1L);
                return Unit.INSTANCE;
            case 1:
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
                return Unit.INSTANCE;
            // Kind 2 binds the same two parameters as kind 1.
            case 2:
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
                return Unit.INSTANCE;
            default:
                if (str == null) {
                    cursor2.bindNull(1);
                } else {
                    cursor2.bindText(1, str);
                }
                // Any other kind binds the constant 10 as parameter 2 in place of the string.
                cursor2.bindLong(2, 10L);
                return Unit.INSTANCE;
        }
    }

    public StatementBinder(String str, int i) {
        this.kind = i;
        this.$title = str;
    }
}
