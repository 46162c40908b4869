/*
 * Counts the cards of one deck when invoked with an open SQLite connection, as a function object
 * handed to a database call; invoke prepares the query, binds the deck id, reads one row and
 * closes the statement.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class CardCountQuery2 implements Function1 {
    public final int deckId;

    public CardCountQuery2(int deckId) {
        this.deckId = deckId;
    }

    @Override
    public final Object invoke(Object obj) {
        int count;
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT COUNT(id) FROM card WHERE deckID = (?)");
        try {
            statement.bindLong(1, this.deckId);
            // step returns false when no row comes back, and that case counts as 0.
            if (statement.step()) {
                // The long from COUNT is narrowed to int.
                count = (int) statement.getLong(0);
            } else {
                count = 0;
            }
            return Integer.valueOf(count);
        } finally {
            statement.close();
        }
    }
}
