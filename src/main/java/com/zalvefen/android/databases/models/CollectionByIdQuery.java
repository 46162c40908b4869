/*
 * Loads one collection row by id and maps it to a CollectionEntity, or yields null when no row
 * matches. invoke binds the stored id on the given connection, resolves column positions by name
 * and reads at most one row. It closes the statement before returning, and any throwable leaves
 * unchanged through rethrow.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class CollectionByIdQuery implements Function1 {
    public final long $id;

    @Override
    public final Object invoke(Object o) {
        try {
            long id = this.$id;
            SQLiteStatement statement = ((SQLiteConnection) o).prepare("SELECT * FROM collection WHERE id = (?) LIMIT 1");
            CollectionEntity result;
            try {
                statement.bindLong(1, id);
                // Columns are found by name, so their order in the table does not matter; a
                // missing column throws before any row is read.
                int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                int iconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "icon");
                int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image");
                int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category");
                int levelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "level");
                int writableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "writable");
                int bookmarkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookmark");
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                result = null;
                // LIMIT 1 plus a single step reads at most one row, and result stays null when
                // none matches.
                if (statement.step()) {
                    CollectionEntity collection = new CollectionEntity();
                    collection.title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                    collection.icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                    collection.image = statement.isNull(imageIndex) ? null : statement.getText(imageIndex);
                    collection.category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                    // Integer columns are read as long and narrowed to int. writable and bookmark
                    // are true for any nonzero value, so a stored 2 reads as true.
                    collection.level = (int) statement.getLong(levelIndex);
                    collection.writable = (int) statement.getLong(writableIndex) != 0;
                    collection.bookmark = (int) statement.getLong(bookmarkIndex) != 0;
                    collection.setId((int) statement.getLong(idIndex));
                    result = collection;
                }
            } finally {
                // Closing in finally releases the statement even when binding or reading throws.
                statement.close();
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to a type variable erases to Throwable, so invoke needs no throws
        // clause. The RuntimeException return type lets callers write throw rethrow(t), which
        // tells the compiler that path ends.
        throw (T) thrown;
    }

    public CollectionByIdQuery(long id) {
        this.$id = id;
    }
}
