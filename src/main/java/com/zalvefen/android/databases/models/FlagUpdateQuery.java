/*
 * Sets one boolean column for a row chosen by id. Kind 0 writes bookmark in collection; any other
 * kind writes completed in deck and also resets reading to 0. invoke takes an open connection,
 * runs the UPDATE, and returns the count of changed rows, closing the statement in finally.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;


import kotlin.jvm.functions.Function1;

public final class FlagUpdateQuery implements Function1 {
    public final int kind;
    public final int id;
    public final boolean flag;

    /**
     * Arguments arrive as id, kind, flag, an order unlike the field declarations, so call sites
     * must keep to it.
     */
    public FlagUpdateQuery(int id, int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean flag = this.flag;
                // The flag is stored as 1 or 0; for example, true with id 7 binds (1, 7).
                long flagValue = flag ? 1 : 0;
                String sql = "UPDATE collection SET bookmark = (?) WHERE id = (?)";
                int id = this.id;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, flagValue);
                    statement.bindLong(2, id);
                    statement.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
            default:
                boolean flag2 = this.flag;
                long flagValue2 = flag2 ? 1 : 0;
                // reading is cleared whenever completed is written, including when the flag is
                // false.
                String sql2 = "UPDATE deck SET completed = (?), reading = 0 WHERE id = (?)\n";
                int id2 = this.id;
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                SQLiteStatement statement2 = connection2.prepare(sql2);
                try {
                    statement2.bindLong(1, flagValue2);
                    statement2.bindLong(2, id2);
                    statement2.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(connection2);
                } finally {
                    statement2.close();
                }
        }
    }
}
