/*
 * Sets or clears the bookmark flag of the deck with the given id and returns how many rows
 * changed, which is 0 if no deck has that id.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
public final class DeckBookmarkUpdate implements Function1 {

    public final boolean bookmarked;

    public final int deckId;

    public DeckBookmarkUpdate(int deckId, boolean bookmarked) {
        this.bookmarked = bookmarked;
        this.deckId = deckId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The boolean is stored as 1 or 0, since SQLite has no boolean type.
        int bookmarkValue = this.bookmarked ? 1 : 0;
        int id = this.deckId;
        SQLiteConnection connection = (SQLiteConnection) obj;
        SQLiteStatement statement = connection.prepare("UPDATE deck SET bookmark = (?) WHERE id = (?)");
        try {
            statement.bindLong(1, (long) bookmarkValue);
            statement.bindLong(2, (long) id);
            statement.step();
            // Closed in finally so a failing bind or step still releases the statement.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }
}
