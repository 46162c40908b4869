/*
 * Opens the database in two ways. A fresh database is created at schema version 27 with empty
 * tables. A hand-built version 12 file is brought to 27 by the migrations, which keep its rows and
 * fill the columns they add.
 */
package com.zalvefen.android.databases;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvefen.android.databases.models.CollectionEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import database.DatabaseProvider;

public class DatabaseTest extends DbTestBase {
    @Test
    public void freshDatabaseOpensAtVersion27WithAllTables() throws Exception {
        // Getting the writable database makes the helper open or create it, so the version read is
        // the one it ends at.
        int version = bg(() -> db().getOpenHelper().getWritableDatabase().getVersion());
        assertEquals(27, version);
        assertEquals(0L, (long) bg(() -> db().newsDao().count()));
        assertEquals(0L, (long) bg(() -> db().marketItemDao().count()));
    }

    @Test
    public void version12DatabaseUpgradesTo27AndKeepsItsRows() throws Exception {
        // The v12 schema: today's tables less every column and table the migrations add.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(DatabaseProvider.NAME), null);
        // These statements write the old schema into the file at the app's database path, so the
        // next database access finds an existing version 12 file and migrates it.
        old.execSQL("CREATE TABLE `Collection` (`title` TEXT, `icon` TEXT, `image` TEXT, `category` TEXT, `level` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `index_Collection_title` ON `Collection` (`title`)");
        old.execSQL("CREATE TABLE `Deck` (`lastModified` INTEGER, `lastAccessed` INTEGER, `collection` TEXT, `icon` TEXT, `image` TEXT, `tags` TEXT, `title` TEXT, `annotated` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `reading` INTEGER NOT NULL, `recommended` INTEGER NOT NULL, `level` INTEGER NOT NULL, `creator` TEXT DEFAULT 'zalvefen', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `index_Deck_title_collection` ON `Deck` (`title`, `collection`)");
        old.execSQL("CREATE TABLE `Card` (`question` TEXT, `answer` TEXT, `bookmark` INTEGER NOT NULL, `deckID` INTEGER NOT NULL, `annotations` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("CREATE UNIQUE INDEX `index_Card_question_deckID` ON `Card` (`question`, `deckID`)");
        old.execSQL("CREATE TABLE `Annotation` (`annotation` TEXT, `cardId` INTEGER NOT NULL, `deckId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One collection row and one card row are followed through the upgrade; the card's deckID
        // 1 has no deck row.
        old.execSQL("INSERT INTO `Collection` (title, level) VALUES ('Spanish', 2)");
        old.execSQL("INSERT INTO `Card` (question, answer, bookmark, deckID) VALUES ('hola', 'hello', 0, 1)");
        // The stored version 12 is where the migrations start, and closing the file frees it for
        // the app's database.
        old.setVersion(12);
        old.close();

        CollectionEntity spanish = bg(() -> db().collectionDao().findCollection("Spanish"));
        assertEquals(2, spanish.level);
        assertEquals(27, (int) bg(() -> db().getOpenHelper().getWritableDatabase().getVersion()));
        // colors and order are columns the v12 Card table lacks; after the upgrade the kept card
        // holds the colors text checked below and order 0.
        try (Cursor c = bg(() -> db().getOpenHelper().getReadableDatabase().query("SELECT colors, `order` FROM Card"))) {
            c.moveToFirst();
            assertEquals("{\n  \"light\":\"#e3ceb9\",\n  \"dark\": \"#C2185B\"\n}", c.getString(0));
            assertEquals(0, c.getInt(1));
        }
        // The module table is absent from the v12 schema, yet after the upgrade a delete on it
        // runs and removes no rows.
        assertEquals(0, (int) bg(() -> db().moduleDao().deleteByTitle("none")));
    }
}
