/*
 * Binds a DeckRecord into an insert-or-replace on the Annotation table, so a row whose key already
 * exists is overwritten rather than rejected.
 */
package com.zalvefen.android.databases.models;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
public final class AnnotationInsertAdapter extends EntityInsertAdapter<DeckRecord> {

    public AnnotationInsertAdapter() {
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Annotation` (`annotation`,`cardId`,`deckId`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SQLiteStatement statement, DeckRecord obj) {
        DeckRecord deckRecord = (DeckRecord) obj;
        String annotation = deckRecord.annotation;
        // A null annotation is bound as SQL NULL rather than passed to bindText.
        if (annotation == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, annotation);
        }
        // Positions 1 to 4 must follow the column order in createQuery: annotation, cardId, deckId, id.
        statement.bindLong(2, (long) deckRecord.cardId);
        statement.bindLong(3, (long) deckRecord.deckId);
        // Because the query wraps this value in nullif(?, 0), a record whose id is 0 is written
        // with a NULL id instead of 0.
        statement.bindLong(4, (long) deckRecord.getId());
    }
}
