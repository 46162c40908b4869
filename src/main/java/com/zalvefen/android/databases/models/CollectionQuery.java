/*
 * Runs one of two statements against a collection title, chosen by kind. Kind 0 loads the matching
 * collection into a CollectionEntity or yields null. Kind 1 deletes every deck whose collection
 * column equals the title and yields the changed-row count. Both bind a null title as SQL NULL and
 * close the statement in finally. Any other kind throws IllegalArgumentException, which, like
 * every throwable here, leaves through rethrow unchanged.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLite;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import androidx.room.util.SQLiteConnectionUtil;

import kotlin.jvm.functions.Function1;




/**
 * Kind decides the types: for 0 and 1, target is a title String and o is a SQLiteConnection. The
 * empty-hint kind is in CollectionQueryView.
 */
public final class CollectionQuery implements Function1 {
    // 0: loads a collection by title, 1: deletes the decks of a collection
    public final int kind;
    /**
     * Cast to String by kinds 0 and 1; a value of another type fails with ClassCastException
     * inside invoke.
     */
    public final Object target;

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                case 0: {
                    SQLiteStatement statement = ((SQLiteConnection) o).prepare("SELECT * FROM Collection WHERE title = (?) LIMIT 1");
                    String title = (String) this.target;
                    CollectionEntity result;
                    try {
                        // SQL NULL never equals a title, so a null title gives a null result.
                        if (title == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, title);
                        }
                        // Resolved by name after binding, so a missing column throws before any
                        // row is read.
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
                        int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
                        int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
                        int levelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "level");
                        int writableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "writable");
                        int bookmarkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookmark");
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        result = null;
                        // One step with LIMIT 1; the flags read true for any nonzero stored value.
                        if (statement.step()) {
                            CollectionEntity collection = new CollectionEntity();
                            collection.title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                            collection.icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                            collection.image = statement.isNull(imageIndex) ? null : statement.getText(imageIndex);
                            collection.category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                            collection.level = (int) statement.getLong(levelIndex);
                            collection.writable = (int) statement.getLong(writableIndex) != 0;
                            collection.bookmark = (int) statement.getLong(bookmarkIndex) != 0;
                            collection.setId((int) statement.getLong(idIndex));
                            result = collection;
                        }
                    } finally {
                        statement.close();
                    }
                    return result;
                }
                case 1: {
                    SQLiteConnection connection = (SQLiteConnection) o;
                    // Decks are matched by the collection's title string, not by its id.
                    SQLiteStatement statement = connection.prepare("DELETE FROM deck WHERE collection = (?)");
                    String title = (String) this.target;
                    try {
                        if (title == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, title);
                        }
                        statement.step();
                        // Read right after the step on the same connection, so the count reflects
                        // this DELETE: three matching decks give 3.
                        return SQLiteConnectionUtil.getTotalChangedRows(connection);
                    } finally {
                        statement.close();
                    }
                }
                default:
                    // Kinds other than 0 and 1 throw rather than yield null.
                    throw new IllegalArgumentException("kind " + this.kind + " is in CollectionQueryView");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables escape invoke undeclared.
        throw (T) thrown;
    }

    /**
     * target is stored untyped; invoke casts it per kind.
     */
    public CollectionQuery(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
