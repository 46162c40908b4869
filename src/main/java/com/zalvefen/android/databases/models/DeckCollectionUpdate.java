/*
 * Runs one of two deck statements on the connection passed to invoke, both matching rows by text.
 * Variant 0 moves every deck from one collection name to another, and any other variant deletes
 * the decks with a given title in a given collection. Both return null instead of a row count.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
public final class DeckCollectionUpdate implements Function1 {

    // 0 renames a collection, any other value deletes a deck.
    public final int variant;

    /**
     * New collection name for variant 0, deck title otherwise.
     */
    public final String value;

    /**
     * Existing collection name that rows must match in both variants.
     */
    public final String collection;

    public DeckCollectionUpdate(int variant, String value, String collection) {
        this.variant = variant;
        this.value = value;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                SQLiteStatement renameStatement = ((SQLiteConnection) obj).prepare("UPDATE deck SET collection = (?) WHERE collection = (?)\n");
                try {
                    String newCollection = this.value;
                    if (newCollection == null) {
                        renameStatement.bindNull(1);
                    } else {
                        renameStatement.bindText(1, newCollection);
                    }
                    String oldCollection = this.collection;
                    // A null old name binds NULL, and collection = NULL is never true in SQL, so
                    // nothing is renamed.
                    if (oldCollection == null) {
                        renameStatement.bindNull(2);
                    } else {
                        renameStatement.bindText(2, oldCollection);
                    }
                    renameStatement.step();
                    return null;
                } finally {
                    renameStatement.close();
                }
            default:
                // Every deck matching both title and collection is deleted, not only the first; a
                // null in either value matches nothing.
                SQLiteStatement deleteStatement = ((SQLiteConnection) obj).prepare("DELETE FROM deck WHERE title = (?) AND collection = (?)");
                try {
                    String title = this.value;
                    if (title == null) {
                        deleteStatement.bindNull(1);
                    } else {
                        deleteStatement.bindText(1, title);
                    }
                    String deckCollection = this.collection;
                    if (deckCollection == null) {
                        deleteStatement.bindNull(2);
                    } else {
                        deleteStatement.bindText(2, deckCollection);
                    }
                    deleteStatement.step();
                    return null;
                } finally {
                    deleteStatement.close();
                }
        }
    }
}
