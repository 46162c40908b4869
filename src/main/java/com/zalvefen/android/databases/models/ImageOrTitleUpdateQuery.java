/*
 * Writes one nullable text value into a row chosen by id: kind 0 sets image in collection, and any
 * other kind sets title in deck. invoke takes an open connection, prepares the UPDATE, binds the
 * value and the id, and steps once. It returns the number of rows changed and closes the statement
 * in finally.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;


import kotlin.jvm.functions.Function1;

public final class ImageOrTitleUpdateQuery implements Function1 {
    public final int kind;
    public final int id;
    public final String value;

    /**
     * Parameter order is value, id, kind, and the shared value field serves as either image or
     * title depending on kind.
     */
    public ImageOrTitleUpdateQuery(String value, int id, int kind) {
        this.kind = kind;
        this.value = value;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int id = this.id;
                String sql = "UPDATE collection SET image = (?) WHERE id = (?)";
                String image = this.value;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // A null value is bound as SQL NULL, which clears the column.
                    if (image == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, image);
                    }
                    statement.bindLong(2, id);
                    statement.step();
                    // Zero means no row had that id; the count is read before any other write, so
                    // it reflects this UPDATE.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
            default:
                int id2 = this.id;
                String sql2 = "UPDATE deck SET title = (?) WHERE id = (?)";
                String title = this.value;
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                SQLiteStatement statement2 = connection2.prepare(sql2);
                try {
                    if (title == null) {
                        statement2.bindNull(1);
                    } else {
                        statement2.bindText(1, title);
                    }
                    statement2.bindLong(2, id2);
                    statement2.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(connection2);
                } finally {
                    statement2.close();
                }
        }
    }
}
