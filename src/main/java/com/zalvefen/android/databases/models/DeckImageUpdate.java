/*
 * Replaces the image of the deck with the given id and returns the number of rows changed.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
public final class DeckImageUpdate implements Function1 {

    public final String image;

    public final int deckId;

    /**
     * Arguments run image then deck id, the reverse of the other deck updates here.
     */
    public DeckImageUpdate(String image, int deckId) {
        this.image = image;
        this.deckId = deckId;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.deckId;
        SQLiteConnection connection = (SQLiteConnection) obj;
        SQLiteStatement statement = connection.prepare("UPDATE deck SET image = (?) WHERE id = (?)");
        try {
            String imageValue = this.image;
            // A null image is stored as NULL, clearing the column.
            if (imageValue == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, imageValue);
            }
            statement.bindLong(2, (long) id);
            statement.step();
            // Returns 0 when no deck has this id.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
    }
}
