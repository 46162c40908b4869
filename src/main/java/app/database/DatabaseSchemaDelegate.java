/*
 * Defines the SQLite schema for seven tables and plugs it into Room's open sequence. Room calls
 * createAllTables on a fresh database, dropAllTables when it rebuilds destructively, onPreMigrate
 * before migrations, onValidateSchema afterwards, and onOpen once the connection is ready. The DDL
 * in createAllTables and the expected TableInfo built in onValidateSchema describe the same
 * columns, defaults and indexes, so an edit to one must be mirrored in the other or validation
 * fails. The identity hash passed to the superclass is the same string written into
 * room_master_table, which is how Room detects a stored schema that doesn't match this code.
 */
package app.database;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomOpenDelegate;

import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;


import androidx.annotation.NonNull;

import com.zalvefen.android.databases.Database_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DatabaseSchemaDelegate extends RoomOpenDelegate {
  /**
   * Held so onOpen can pass each opened connection to the database object.
   */
  public final Database_Impl database;

  public DatabaseSchemaDelegate(Database_Impl database) {
    // The first argument is the schema version Room compares with the stored version to decide
    // whether migrations run. The second is the identity hash and must equal the value inserted at
    // the end of createAllTables. The third is the legacy hash that Room also accepts.
    super(27, "c4c0e9843eaae69a2f85a46a209f80a2", "23e63bfa8c2079c51cf11043d4c750c3");
    this.database = database;
  }

  @Override
  public void createAllTables(@NonNull final SQLiteConnection connection) {
    // Every CREATE uses IF NOT EXISTS, so running this against a database that already holds some
    // of the tables skips them instead of failing. Columns declared NOT NULL without a DEFAULT
    // must be supplied on every insert.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Module` (`title` TEXT, `icon` TEXT, `image` TEXT, `level` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `total` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Unique on title alone; SQLite treats NULL values as distinct, so several rows with a null
    // title can coexist while two equal non-null titles conflict.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Module_title` ON `Module` (`title`)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Collection` (`title` TEXT, `icon` TEXT, `image` TEXT, `category` TEXT, `level` INTEGER NOT NULL, `writable` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Collection_title` ON `Collection` (`title`)");
    // The creator default is a quoted SQL literal, and onValidateSchema expects exactly this text,
    // quotes included, as the column default.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Deck` (`lastModified` INTEGER, `lastAccessed` INTEGER, `collection` TEXT, `icon` TEXT, `image` TEXT, `tags` TEXT, `title` TEXT, `annotated` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `reading` INTEGER NOT NULL, `recommended` INTEGER NOT NULL, `module` INTEGER NOT NULL, `level` INTEGER NOT NULL, `overrideLevel` INTEGER NOT NULL, `creator` TEXT DEFAULT 'zalvefen', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // Uniqueness covers the pair, so the same title may appear once for each collection value.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Deck_title_collection` ON `Deck` (`title`, `collection`)");
    // `order` is backquoted because it is an SQL keyword. The colors default is a multi-line JSON
    // string whose whitespace and quoting must stay identical to the colors default in
    // onValidateSchema, since defaults are compared as text.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Card` (`question` TEXT, `answer` TEXT, `bookmark` INTEGER NOT NULL, `deckID` INTEGER NOT NULL, `annotations` TEXT, `type` INTEGER NOT NULL DEFAULT 0, `colors` TEXT DEFAULT '{\n  \"light\":\"#e3ceb9\",\n  \"dark\": \"#C2185B\"\n}', `order` INTEGER NOT NULL DEFAULT 0, `quiz` TEXT, `note` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Card_question_deckID` ON `Card` (`question`, `deckID`)");
    // Annotation has no indexes and no foreign keys, so cardId and deckId are plain integers that
    // SQLite doesn't check against Card or Deck.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Annotation` (`annotation` TEXT, `cardId` INTEGER NOT NULL, `deckId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MarketItem` (`product-id` TEXT, `title` TEXT, `image` TEXT, `file` TEXT, `creator` TEXT, `desc` TEXT, `decks` TEXT, `tags` TEXT, `collection` TEXT, `updated` INTEGER NOT NULL, `module` INTEGER NOT NULL, `price` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // The column name contains a hyphen, which is why both it and the index name are backquoted.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_MarketItem_product-id` ON `MarketItem` (`product-id`)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `News` (`type` TEXT, `message` TEXT, `file` TEXT, `updated` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // The only non-unique index in the schema, so many News rows may share a type.
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_News_type` ON `News` (`type`)");
    // Room's bookkeeping table. Using the fixed id 42 with INSERT OR REPLACE keeps a single row,
    // so calling this method again overwrites the stored hash instead of adding a second row.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4c0e9843eaae69a2f85a46a209f80a2')");
  }

  @Override
  public void dropAllTables(@NonNull final SQLiteConnection connection) {
    // Drops only the seven entity tables and leaves room_master_table in place; a later
    // createAllTables overwrites its row. The drop order doesn't matter because no table declares
    // a foreign key.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Module`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Collection`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Deck`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Card`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Annotation`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MarketItem`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `News`");
  }

  @Override
  public void onCreate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  public void onOpen(@NonNull final SQLiteConnection connection) {
    // Runs on every open, including opens of an existing file where createAllTables is skipped, so
    // the database object's invalidation tracker is set up for each connection.
    database.initInvalidationTracker(connection);
  }

  @Override
  public void onPostMigrate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  public void onPreMigrate(@NonNull final SQLiteConnection connection) {
    // Removes any FTS content-sync triggers Room created before the migration steps run.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  /**
   * Builds the expected TableInfo for each table in turn, reads the live table with TableInfo.read
   * and compares the two. The first mismatch returns a failed result naming that table and showing
   * both descriptions; success is returned only when all seven match. Room runs this after
   * migrations, so a migration that leaves a column type, nullability, default or index different
   * from the DDL is reported here.
   */
  @Override
  @NonNull
  public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
    // Column arguments are name, type, not-null flag, primary-key position and default text.
    // Position 0 means the column is not part of the key, and only id has position 1. The map
    // capacity matches the column count, here 8.
    final Map<String, TableInfo.Column> _columnsModule = new HashMap<String, TableInfo.Column>(8);
    _columnsModule.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
    _columnsModule.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
    _columnsModule.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
    _columnsModule.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
    _columnsModule.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
    _columnsModule.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
    _columnsModule.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
    _columnsModule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    // Empty because no table in this schema declares foreign keys, and the comparison requires the
    // live table to have none either.
    final Set _foreignKeysModule = new HashSet<>(0);
    final Set<TableInfo.Index> _indicesModule = new HashSet<TableInfo.Index>(1);
    // Mirrors the unique index from createAllTables: its name, the unique flag, the column list
    // and one sort order per column.
    _indicesModule.add(new TableInfo.Index("index_Module_title", true, Arrays.asList("title"), Arrays.asList("ASC")));
    final TableInfo _infoModule = new TableInfo("Module", _columnsModule, _foreignKeysModule, _indicesModule);
    // If the table is missing, read returns a description with no columns, which never equals the
    // expected one, so validation fails here instead of throwing.
    final TableInfo _existingModule = TableInfo.read(connection, "Module");
    // Returning at the first mismatch means later tables are not checked, so a report about Module
    // says nothing about Collection or the tables after it.
    if (!_infoModule.equals(_existingModule)) {
      return new RoomOpenDelegate.ValidationResult(false, "Module(com.zalvefen.android.databases.models.Module).\n"
              + " Expected:\n" + _infoModule + "\n"
              + " Found:\n" + _existingModule);
    }
    // Same pattern as Module: 8 columns, one unique title index and no foreign keys.
    final Map<String, TableInfo.Column> _columnsCollection = new HashMap<String, TableInfo.Column>(8);
    _columnsCollection.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
    _columnsCollection.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
    _columnsCollection.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
    _columnsCollection.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
    _columnsCollection.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
    _columnsCollection.put("writable", new TableInfo.Column("writable", "INTEGER", true, 0, null, 1));
    _columnsCollection.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
    _columnsCollection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysCollection = new HashSet<>(0);
    final Set<TableInfo.Index> _indicesCollection = new HashSet<TableInfo.Index>(1);
    _indicesCollection.add(new TableInfo.Index("index_Collection_title", true, Arrays.asList("title"), Arrays.asList("ASC")));
    final TableInfo _infoCollection = new TableInfo("Collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
    final TableInfo _existingCollection = TableInfo.read(connection, "Collection");
    if (!_infoCollection.equals(_existingCollection)) {
      return new RoomOpenDelegate.ValidationResult(false, "Collection(com.zalvefen.android.databases.models.Collection).\n"
              + " Expected:\n" + _infoCollection + "\n"
              + " Found:\n" + _existingCollection);
    }
    // 17 columns, matching the Deck DDL; only creator carries a default.
    final Map<String, TableInfo.Column> _columnsDeck = new HashMap<String, TableInfo.Column>(17);
    _columnsDeck.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", false, 0, null, 1));
    _columnsDeck.put("lastAccessed", new TableInfo.Column("lastAccessed", "INTEGER", false, 0, null, 1));
    _columnsDeck.put("collection", new TableInfo.Column("collection", "TEXT", false, 0, null, 1));
    _columnsDeck.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
    _columnsDeck.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
    _columnsDeck.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
    _columnsDeck.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
    _columnsDeck.put("annotated", new TableInfo.Column("annotated", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("reading", new TableInfo.Column("reading", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("module", new TableInfo.Column("module", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("overrideLevel", new TableInfo.Column("overrideLevel", "INTEGER", true, 0, null, 1));
    // The default keeps its SQL single quotes because the comparison uses the text as written in
    // the DDL.
    _columnsDeck.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, "'zalvefen'", 1));
    _columnsDeck.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysDeck = new HashSet<>(0);
    final Set<TableInfo.Index> _indicesDeck = new HashSet<TableInfo.Index>(1);
    // A two-column index needs two sort orders, one per column, listed in the same order as the
    // DDL.
    _indicesDeck.add(new TableInfo.Index("index_Deck_title_collection", true, Arrays.asList("title", "collection"), Arrays.asList("ASC", "ASC")));
    final TableInfo _infoDeck = new TableInfo("Deck", _columnsDeck, _foreignKeysDeck, _indicesDeck);
    final TableInfo _existingDeck = TableInfo.read(connection, "Deck");
    if (!_infoDeck.equals(_existingDeck)) {
      return new RoomOpenDelegate.ValidationResult(false, "Deck(com.zalvefen.android.databases.models.Deck).\n"
              + " Expected:\n" + _infoDeck + "\n"
              + " Found:\n" + _existingDeck);
    }
    final Map<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(11);
    _columnsCard.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, 1));
    _columnsCard.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, 1));
    _columnsCard.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
    _columnsCard.put("deckID", new TableInfo.Column("deckID", "INTEGER", true, 0, null, 1));
    _columnsCard.put("annotations", new TableInfo.Column("annotations", "TEXT", false, 0, null, 1));
    // Numeric defaults appear unquoted, as "0", mirroring DEFAULT 0 in the table definition.
    _columnsCard.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", 1));
    // These Java escapes produce the same characters as the escapes in createAllTables, including
    // the newlines and two-space indents. Changing the JSON in one place without the other makes
    // validation fail for Card.
    _columnsCard.put("colors", new TableInfo.Column("colors", "TEXT", false, 0, "'{\n  \"light\":\"#e3ceb9\",\n  \"dark\": \"#C2185B\"\n}'", 1));
    _columnsCard.put("order", new TableInfo.Column("order", "INTEGER", true, 0, "0", 1));
    _columnsCard.put("quiz", new TableInfo.Column("quiz", "TEXT", false, 0, null, 1));
    _columnsCard.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
    _columnsCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    // deckID is not a foreign key, so SQLite won't reject or remove cards when their deck row is
    // deleted.
    final Set _foreignKeysCard = new HashSet<>(0);
    final Set<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(1);
    _indicesCard.add(new TableInfo.Index("index_Card_question_deckID", true, Arrays.asList("question", "deckID"), Arrays.asList("ASC", "ASC")));
    final TableInfo _infoCard = new TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
    final TableInfo _existingCard = TableInfo.read(connection, "Card");
    if (!_infoCard.equals(_existingCard)) {
      return new RoomOpenDelegate.ValidationResult(false, "Card(com.zalvefen.android.databases.models.Card).\n"
              + " Expected:\n" + _infoCard + "\n"
              + " Found:\n" + _existingCard);
    }
    final Map<String, TableInfo.Column> _columnsAnnotation = new HashMap<String, TableInfo.Column>(4);
    _columnsAnnotation.put("annotation", new TableInfo.Column("annotation", "TEXT", false, 0, null, 1));
    _columnsAnnotation.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, 1));
    _columnsAnnotation.put("deckId", new TableInfo.Column("deckId", "INTEGER", true, 0, null, 1));
    _columnsAnnotation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysAnnotation = new HashSet<>(0);
    // Capacity 0 and no index added, matching the Annotation DDL, which creates none.
    final Set<TableInfo.Index> _indicesAnnotation = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAnnotation = new TableInfo("Annotation", _columnsAnnotation, _foreignKeysAnnotation, _indicesAnnotation);
    final TableInfo _existingAnnotation = TableInfo.read(connection, "Annotation");
    if (!_infoAnnotation.equals(_existingAnnotation)) {
      return new RoomOpenDelegate.ValidationResult(false, "Annotation(com.zalvefen.android.databases.models.Annotation).\n"
              + " Expected:\n" + _infoAnnotation + "\n"
              + " Found:\n" + _existingAnnotation);
    }
    final Map<String, TableInfo.Column> _columnsMarketItem = new HashMap<String, TableInfo.Column>(13);
    // The map key, the column name and the index column all use the hyphenated name exactly as
    // created.
    _columnsMarketItem.put("product-id", new TableInfo.Column("product-id", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("creator", new TableInfo.Column("creator", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("decks", new TableInfo.Column("decks", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("collection", new TableInfo.Column("collection", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
    _columnsMarketItem.put("module", new TableInfo.Column("module", "INTEGER", true, 0, null, 1));
    _columnsMarketItem.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
    _columnsMarketItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysMarketItem = new HashSet<>(0);
    final Set<TableInfo.Index> _indicesMarketItem = new HashSet<TableInfo.Index>(1);
    _indicesMarketItem.add(new TableInfo.Index("index_MarketItem_product-id", true, Arrays.asList("product-id"), Arrays.asList("ASC")));
    final TableInfo _infoMarketItem = new TableInfo("MarketItem", _columnsMarketItem, _foreignKeysMarketItem, _indicesMarketItem);
    final TableInfo _existingMarketItem = TableInfo.read(connection, "MarketItem");
    if (!_infoMarketItem.equals(_existingMarketItem)) {
      return new RoomOpenDelegate.ValidationResult(false, "MarketItem(com.zalvefen.android.databases.models.MarketItem).\n"
              + " Expected:\n" + _infoMarketItem + "\n"
              + " Found:\n" + _existingMarketItem);
    }
    final Map<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(6);
    _columnsNews.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
    _columnsNews.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
    _columnsNews.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, 1));
    _columnsNews.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
    _columnsNews.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
    _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysNews = new HashSet<>(0);
    final Set<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(1);
    // The unique flag is false here, matching the plain CREATE INDEX for News; marking it unique
    // would make validation fail against the real table.
    _indicesNews.add(new TableInfo.Index("index_News_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
    final TableInfo _infoNews = new TableInfo("News", _columnsNews, _foreignKeysNews, _indicesNews);
    final TableInfo _existingNews = TableInfo.read(connection, "News");
    if (!_infoNews.equals(_existingNews)) {
      return new RoomOpenDelegate.ValidationResult(false, "News(com.zalvefen.android.databases.models.News).\n"
              + " Expected:\n" + _infoNews + "\n"
              + " Found:\n" + _existingNews);
    }
    // Reached only when every table compared equal, so no message is needed.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}
