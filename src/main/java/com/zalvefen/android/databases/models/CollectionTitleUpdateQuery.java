/*
 * Renames one Collection row. invoke receives an open SQLite connection, runs a parameterised
 * UPDATE that sets title for the given id, and returns how many rows changed. A missing id gives
 * 0, and a single matching row gives 1.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLite;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;


import kotlin.jvm.functions.Function1;

public final class CollectionTitleUpdateQuery implements Function1 {
    public final String title;
    public final int id;

    public CollectionTitleUpdateQuery(String str, int i) {
        this.title = str;
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = this.title;
        int i = this.id;
        String sql = "UPDATE Collection SET title = (?) WHERE id = (?)";
        SQLiteConnection connection = (SQLiteConnection) obj;
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // A null title is bound as SQL NULL, which clears the column instead of failing.
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, str);
            }
            statement.bindLong(2, i);
            statement.step();
            // The count is read right after step and before any other write on this connection, so
            // it belongs to this UPDATE.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            // Closing in finally releases the prepared statement even when binding or stepping
            // throws.
            statement.close();
        }
    }
}
