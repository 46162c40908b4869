/*
 * Records that a deck was opened: one update sets lastAccessed to the given time and recomputes
 * reading from completed, then the changed-row count is returned.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
public final class DeckAccessUpdate implements Function1 {

    public final long lastAccessed;

    public final int deckId;

    /**
     * The deck id comes first in the argument list and the time second.
     */
    public DeckAccessUpdate(int deckId, long lastAccessed) {
        this.lastAccessed = lastAccessed;
        this.deckId = deckId;
    }

    @Override
    public final Object invoke(Object obj) {
        long accessedAt = this.lastAccessed;
        int id = this.deckId;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // reading becomes 0 only when completed is exactly 1; any other completed value, NULL
        // included, gives 1. An unknown id changes no rows and returns 0.
        SQLiteStatement statement = connection.prepare("UPDATE deck SET lastAccessed = (?),\n       reading = case when completed = 1 then 0 else 1 end\nWHERE id = (?)\n");
        try {
            statement.bindLong(1, accessedAt);
            statement.bindLong(2, (long) id);
            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }
}
