/*
 * Fills placeholders 1 and 2 of a prepared statement with the same captured query string, binding
 * SQL NULL to each when it is null. It serves the title-or-tags filter of
 * MarketItemDaoImpl.pagedByQuery.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

/** Binds the search text to both the title and the tags placeholders. */
public final class MarketItemTitleBinder implements Function1 {
    public final String $query;

    public MarketItemTitleBinder(String str) {
        this.$query = str;
    }

    @Override
    public final Object invoke(Object it) {
        SQLiteStatement _stmt = (SQLiteStatement) it;
        String str = this.$query;
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindText(1, str);
        }
        // Placeholder 2 has to be bound as well: an unbound parameter is NULL in SQLite, so the
        // tags LIKE could never match.
        if (str == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindText(2, str);
        }
        return Unit.INSTANCE;
    }
}
