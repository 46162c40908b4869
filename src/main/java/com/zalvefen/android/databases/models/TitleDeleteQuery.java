/*
 * Runs one of three statements keyed by a single title string on an open connection. Kind 0
 * deletes Collection rows with that title, kind 1 reads every deck row whose collection equals it
 * into ModuleEntity objects, and any other kind deletes Module rows with that title. The two
 * deletes return the changed-row count as an Integer, while kind 1 returns a List, so the caller
 * must cast according to the kind it built. Each branch prepares its statement, binds the title,
 * steps, and closes the statement in finally.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLite;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TitleDeleteQuery implements Function1 {
    public final int kind;
    public final String title;

    /**
     * Argument order is title then kind, the reverse of the field declarations.
     */
    public TitleDeleteQuery(String str, int i) {
        this.kind = i;
        this.title = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List arrayList;
        switch (this.kind) {
            case 0:
                String title = this.title;
                String sql = "DELETE FROM Collection WHERE title = (?)";
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // A null title is bound as NULL, and since title = NULL is never true in SQL,
                    // no row is deleted and the count is 0.
                    if (title == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, title);
                    }
                    statement.step();
                    // The count is read straight after step, so it covers only this DELETE; for
                    // example, three collections sharing the title return 3.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
            case 1:
                String collection = this.title;
                String sql2 = "SELECT * from deck where collection == (?)";
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                SQLiteStatement statement2 = connection2.prepare(sql2);
                try {
                    // A null collection likewise matches nothing and yields an empty list.
                    if (collection == null) {
                        statement2.bindNull(1);
                    } else {
                        statement2.bindText(1, collection);
                    }
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result lacks any of these columns, so a
                    // schema change must update this list.
                    int lastModifiedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "lastModified");
                    int lastAccessedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "lastAccessed");
                    int collectionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "collection");
                    int iconColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "icon");
                    int imageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "image");
                    int tagsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "tags");
                    int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "title");
                    int annotatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "annotated");
                    int bookmarkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "bookmark");
                    int completedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "completed");
                    int readingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "reading");
                    int recommendedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "recommended");
                    int moduleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "module");
                    int levelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "level");
                    int overrideLevelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "overrideLevel");
                    int creatorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "creator");
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "id");
                    // The list starts empty, so a query with no matching rows returns an empty
                    // list rather than null.
                    arrayList = new ArrayList();
                    // Each step moves to the next row and returns false after the last one, which
                    // ends the loop.
                    while (statement2.step()) {
                        ModuleEntity moduleEntity = new ModuleEntity();
                        // Nullable columns are tested with isNull first so they map to null, and
                        // the two timestamps become boxed Long values.
                        moduleEntity.createdAt = statement2.isNull(lastModifiedColumn) ? null : Long.valueOf(statement2.getLong(lastModifiedColumn));
                        moduleEntity.updatedAt = statement2.isNull(lastAccessedColumn) ? null : Long.valueOf(statement2.getLong(lastAccessedColumn));
                        moduleEntity.title = statement2.isNull(collectionColumn) ? null : statement2.getText(collectionColumn);
                        moduleEntity.icon = statement2.isNull(iconColumn) ? null : statement2.getText(iconColumn);
                        moduleEntity.image = statement2.isNull(imageColumn) ? null : statement2.getText(imageColumn);
                        moduleEntity.category = statement2.isNull(tagsColumn) ? null : statement2.getText(tagsColumn);
                        moduleEntity.collection = statement2.isNull(titleColumn) ? null : statement2.getText(titleColumn);
                        // Flag columns are read without a null test, and any non-zero integer
                        // counts as true. A stored NULL reads as 0 and therefore becomes false.
                        moduleEntity.locked = ((int) statement2.getLong(annotatedColumn)) != 0;
                        moduleEntity.writable = ((int) statement2.getLong(bookmarkColumn)) != 0;
                        moduleEntity.bookmark = ((int) statement2.getLong(completedColumn)) != 0;
                        moduleEntity.completed = ((int) statement2.getLong(readingColumn)) != 0;
                        moduleEntity.hidden = ((int) statement2.getLong(recommendedColumn)) != 0;
                        moduleEntity.visible = ((int) statement2.getLong(moduleColumn)) != 0;
                        // The cast narrows these values from long to int, so values beyond the int
                        // range wrap.
                        moduleEntity.level = (int) statement2.getLong(levelColumn);
                        moduleEntity.total = (int) statement2.getLong(overrideLevelColumn);
                        moduleEntity.subtitle = statement2.isNull(creatorColumn) ? null : statement2.getText(creatorColumn);
                        // The id is set through setId, while the other fields are assigned
                        // directly.
                        moduleEntity.setId((int) statement2.getLong(idColumn));
                        arrayList.add(moduleEntity);
                    }
                    return arrayList;
                } finally {
                    statement2.close();
                }
            default:
                String moduleTitle = this.title;
                String sql3 = "DELETE FROM Module WHERE title = (?)";
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                SQLiteStatement statement3 = connection3.prepare(sql3);
                try {
                    // The same NULL rule as kind 0 applies: a null module title deletes nothing
                    // and returns 0.
                    if (moduleTitle == null) {
                        statement3.bindNull(1);
                    } else {
                        statement3.bindText(1, moduleTitle);
                    }
                    statement3.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(connection3);
                } finally {
                    statement3.close();
                }
        }
    }
}
