/*
 * Room database base class. It declares the DAO accessors and a static array of hand-written
 * schema migrations, one step per version from 12 to 27. Each step runs raw SQL through
 * SQLite.execSQL on the connection it is given, adding columns or creating tables and indexes.
 * Database_Impl implements the accessors.
 */
package com.zalvefen.android.databases;

import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.CollectionDao;
import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.MarketItemDao;
import com.zalvefen.android.databases.models.ModuleDao;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.NewsDao;

public abstract class Database extends RoomDatabase {


    /**
     * Each step's start version is the previous step's end version, with no gaps. A database at
     * version 15 therefore runs 15→16, 16→17 and so on through 26→27 in turn. Dropping an entry
     * leaves no upgrade path through that version for every older database.
     */
    public static final Migration[] migrations = new Migration[]{

            new Migration(12,13) {
                @Override
                public final void migrate(SQLiteConnection db) {
                    // SQLite needs a non-null default when ALTER TABLE adds a NOT NULL column, so
                    // every existing row gets 0 here.
                    String sql = "ALTER TABLE `Collection` ADD COLUMN `writable` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);
                }
            },

            new Migration(13,14) {
                @Override
                public final void migrate(SQLiteConnection db) {
                    String sql = "ALTER TABLE `Collection` ADD COLUMN `bookmark` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);
                }
            },

            new Migration(14,15) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    // IF NOT EXISTS turns this into a no-op when the table already exists. The
                    // columns still have to match what Room expects for Module, because Room
                    // rejects a migrated table whose columns differ.
                    String sql = "CREATE TABLE IF NOT EXISTS `Module` (`title` TEXT, `icon` TEXT, `image` TEXT, `level` INTEGER NOT NULL,\n" +
                            "`bookmark` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)\n";
                    SQLite.execSQL(db, sql);

                    // The unique index means no two Module rows may share a title once this step
                    // has run.
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_Module_title` ON `Module` (`title`)";
                    SQLite.execSQL(db, sql);

                }
            },


            new Migration(15,16) {
                @Override
                public final void migrate(SQLiteConnection db) {
                    // Existing decks get module 0, because SQLite fills the new column from the
                    // default.
                    String sql = "ALTER TABLE `Deck` ADD COLUMN `module` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);
                }
            },


            new Migration(16,17) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    // SQLite's ALTER TABLE adds one column per statement, so total and completed
                    // take two separate statements.
                    String sql = "ALTER TABLE `Module` ADD COLUMN `total` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);


                    sql = "ALTER TABLE `Module` ADD COLUMN `completed` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);

                }
            },


            new Migration(17,18) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    String sql = "ALTER TABLE `Deck` ADD COLUMN `overrideLevel` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);
                }
            },

            new Migration(18,19) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    // The v27 Collection table has no `type` column (see DatabaseSchemaDelegate), and
                    // Room rejects an upgraded table with an extra column, so this step adds none.
                }
            },

            new Migration(19,20) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    // The hyphen in `product-id` makes the backtick quoting required, both here
                    // and in the index below.
                    String sql = "CREATE TABLE IF NOT EXISTS `MarketItem` (`product-id` TEXT, `title` TEXT, `image` TEXT, `file` TEXT, `creator` TEXT, `desc` TEXT, `decks` TEXT, `tags` TEXT, `collection` TEXT, `updated` INTEGER NOT NULL, `module` INTEGER NOT NULL, `price` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL);\n";
                    SQLite.execSQL(db, sql);

                    // Each product-id can appear in at most one MarketItem row.
                    sql = "CREATE UNIQUE INDEX IF NOT EXISTS `index_MarketItem_product-id` ON `MarketItem` (`product-id`);\n";
                    SQLite.execSQL(db, sql);
                }
            },

            new Migration(20,21) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    String sql = "CREATE TABLE IF NOT EXISTS `News` (`type` TEXT, `message` TEXT, `file` TEXT, `updated` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)\n";
                    SQLite.execSQL(db, sql);

                    // The index is not unique, so many News rows may share a type.
                    sql = "CREATE INDEX IF NOT EXISTS `index_News_type` ON `News` (`type`)\n";
                    SQLite.execSQL(db, sql);

                }
            },


            new Migration(21,22) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    String sql = "ALTER TABLE `News` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);

                }
            },

            new Migration(22,23) {
                @Override
                public final void migrate(SQLiteConnection db) {
                    // Existing cards get type 0 from the default.
                    String sql = "ALTER TABLE `Card` ADD COLUMN `type` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);

                }
            },

            new Migration(23,24) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    // The default is a multi-line JSON object with "light" and "dark" keys. The
                    // newlines inside the quoted literal are part of the stored default. The
                    // column is nullable, so an explicit NULL is still allowed.
                    String sql = "ALTER TABLE `Card` ADD COLUMN `colors` TEXT DEFAULT '{\n" +
                            "  \"light\":\"#e3ceb9\",\n" +
                            "  \"dark\": \"#C2185B\"\n" +
                            "}'";
                    SQLite.execSQL(db, sql);

                }
            },



            new Migration(24,25) {
                @Override
                public final void migrate(SQLiteConnection db) {
                    // `order` is an SQL keyword, so the column name must stay in backticks in this
                    // statement and in any query that reads it.
                    String sql = "ALTER TABLE `Card` ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0";
                    SQLite.execSQL(db, sql);

                }
            },


            new Migration(25,26) {
                @Override
                public final void migrate(SQLiteConnection db) {
                    // There is no NOT NULL and no default, so existing cards get NULL for quiz.
                    String sql = "ALTER TABLE `Card` ADD COLUMN `quiz` TEXT";
                    SQLite.execSQL(db, sql);
                }
            },


            new Migration(26,27) {
                @Override
                public final void migrate(SQLiteConnection db) {

                    // Like quiz, note is nullable, so existing cards read NULL.
                    String sql = "ALTER TABLE `Card` ADD COLUMN `note` TEXT";
                    SQLite.execSQL(db, sql);

                }
            },

    };



    /**
     * Database_Impl implements each accessor, building its DAO on first call and caching it for
     * the life of the database.
     */
    public abstract CollectionDao collectionDao();
    public abstract ModuleEntityDao deckDao();
    public abstract ModuleDao moduleDao();
    public abstract CardDao2 cardDao();
    public abstract DeckDao annotationDao();
    public abstract MarketItemDao marketItemDao();
    public abstract NewsDao newsDao();

}
