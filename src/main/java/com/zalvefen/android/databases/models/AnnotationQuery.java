/*
 * Runs one of three statements, chosen by variant, on the SQLiteConnection passed to invoke, using
 * the single id given at construction. Variant 0 joins an annotation with its deck and card and
 * returns an AnnotationBackup or null. Variant 1 returns all annotations of a card as DeckRecord
 * objects, and any other variant deletes a deck's cards and returns the changed-row count. Every
 * branch closes its statement in a finally block.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteStatementUtil;
import java.util.ArrayList;

public final class AnnotationQuery implements Function1 {

    // Selects which statement invoke runs.
    public final int variant;

    // Annotation id, card id or deck id, depending on the variant.
    public final int id;

    /**
     * Note the argument order: the id comes before the variant.
     */
    public AnnotationQuery(int id, int variant) {
        this.id = id;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                int annotationId = this.id;
                // The inner joins drop the row when the annotation's deck or card is missing, so
                // such an id yields null just as an unknown id does.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT t1.annotation,\n       t2.title AS deck,\n       t2.collection AS collection,\n       t3.question AS question\n       FROM annotation AS t1\nINNER JOIN deck AS t2 ON t1.deckID = t2.id\nINNER JOIN card AS t3 ON t1.cardId = t3.id\nWHERE t1.id = (?) LIMIT 1\n");
                try {
                    statement.bindLong(1, (long) annotationId);
                    Object result = null;
                    if (statement.step()) {
                        AnnotationBackup backup = new AnnotationBackup();
                        // Columns are read by positions 0 to 3, matching the select list order
                        // annotation, deck, collection, question.
                        backup.setAnnotation(statement.isNull(0) ? null : statement.getText(0));
                        backup.setDeck(statement.isNull(1) ? null : statement.getText(1));
                        backup.setCollection(statement.isNull(2) ? null : statement.getText(2));
                        String question = null;
                        if (!statement.isNull(3)) {
                            question = statement.getText(3);
                        }
                        backup.setQuestion(question);
                        result = backup;
                    }
                    return result;
                } finally {
                    statement.close();
                }
            case 1:
                int cardId = this.id;
                SQLiteStatement cardStatement = ((SQLiteConnection) obj).prepare("SELECT * FROM Annotation WHERE cardId = (?) ORDER BY id");
                try {
                    cardStatement.bindLong(1, (long) cardId);
                    // Indexes are looked up by name because SELECT * fixes no column order here; a
                    // missing column throws before any row is read.
                    int annotationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cardStatement, "annotation");
                    int cardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cardStatement, "cardId");
                    int deckIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cardStatement, "deckId");
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cardStatement, "id");
                    ArrayList annotations = new ArrayList();
                    // A card with no annotations returns an empty list, never null.
                    while (cardStatement.step()) {
                        DeckRecord deckRecord = new DeckRecord();
                        deckRecord.annotation = cardStatement.isNull(annotationIndex) ? null : cardStatement.getText(annotationIndex);
                        deckRecord.cardId = (int) cardStatement.getLong(cardIdIndex);
                        deckRecord.deckId = (int) cardStatement.getLong(deckIdIndex);
                        deckRecord.setId((int) cardStatement.getLong(idIndex));
                        annotations.add(deckRecord);
                    }
                    return annotations;
                } finally {
                    cardStatement.close();
                }
            // Reached by every variant other than 0 and 1.
            default:
                int deckId = this.id;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement deleteStatement = connection.prepare("DELETE FROM card WHERE deckID = (?)");
                try {
                    deleteStatement.bindLong(1, (long) deckId);
                    deleteStatement.step();
                    // The count is read from the connection right after step, so it reflects this
                    // delete; it is 0 when the deck has no cards.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    deleteStatement.close();
                }
        }
    }
}
