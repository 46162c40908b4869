package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
public final class AnnotationInsertAdapter extends A0.e_2 {

    public AnnotationInsertAdapter() {
        super(0);
    }

    @Override
    public final String E() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a record with id 0 is inserted without
        // that id. A nonzero id that already exists has its row replaced.
        return "INSERT OR REPLACE INTO `Annotation` (`annotation`,`cardId`,`deckId`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void y(SQLiteStatement statement, Object obj) {
        DeckRecord deckRecord = (DeckRecord) obj;
        String annotation = deckRecord.annotation;
        if (annotation == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, annotation);
        }
        // Positions 1 to 4 must follow the column order in E: annotation, cardId, deckId, id.
        statement.bindLong(2, (long) deckRecord.cardId);
        statement.bindLong(3, (long) deckRecord.deckId);
        statement.bindLong(4, (long) deckRecord.getId());
    }
}
