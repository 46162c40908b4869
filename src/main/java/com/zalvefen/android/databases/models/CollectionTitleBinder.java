/*
 * Fills placeholder 1 of a prepared statement with a captured search string, or binds SQL NULL
 * when the string is null. pageByTitle wraps it in a RoomRawQuery.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

/** Binds the search text to the single title placeholder. */
public final class CollectionTitleBinder implements Function1 {
    public final String $search;

    public CollectionTitleBinder(String str) {
        this.$search = str;
    }

    @Override
    public final Object invoke(Object it) {
        SQLiteStatement _stmt = (SQLiteStatement) it;
        String str = this.$search;
        // With NULL bound, the LIKE pattern is NULL, so a null search returns no rows.
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindText(1, str);
        }
        return Unit.INSTANCE;
    }
}
