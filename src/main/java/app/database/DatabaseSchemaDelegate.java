package app.database;

import A0.w_2;

import H6.c_2;

import I0.i_2;

import k3.b_2;

import androidx.annotation.NonNull;

import com.zalvefen.android.databases.Database_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Creates, drops and checks the seven tables Module, Collection, Deck, Card, Annotation,
 * MarketItem and News. The checks in g() must mirror the CREATE statements in a() column by
 * column.
 */
public final class DatabaseSchemaDelegate extends w_2 {
  public final Database_Impl database;

  public DatabaseSchemaDelegate(Database_Impl database) {
    // The first hash string is also written into room_master_table at the end of a(). The two
    // copies must stay identical.
    super(27, "c4c0e9843eaae69a2f85a46a209f80a2", "237ff70779582f37713dac20d25ca078");
    this.database = database;
  }

  @Override
  public void a(@NonNull final K0.a_2 connection) {
    // Every statement uses IF NOT EXISTS, so running this on a database that already holds these
    // tables leaves them and their rows unchanged.
    b_2.y(connection, "CREATE TABLE IF NOT EXISTS `Module` (`title` TEXT, `icon` TEXT, `image` TEXT, `level` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `total` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // The unique index rejects a second Module with the same non-null title. SQLite still allows
    // several rows whose title is NULL.
    b_2.y(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Module_title` ON `Module` (`title`)");
    b_2.y(connection, "CREATE TABLE IF NOT EXISTS `Collection` (`title` TEXT, `icon` TEXT, `image` TEXT, `category` TEXT, `level` INTEGER NOT NULL, `writable` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    b_2.y(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Collection_title` ON `Collection` (`title`)");
    // Uniqueness is on the pair (title, collection), so the same deck title may appear once in
    // each collection.
    b_2.y(connection, "CREATE TABLE IF NOT EXISTS `Deck` (`lastModified` INTEGER, `lastAccessed` INTEGER, `collection` TEXT, `icon` TEXT, `image` TEXT, `tags` TEXT, `title` TEXT, `annotated` INTEGER NOT NULL, `bookmark` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `reading` INTEGER NOT NULL, `recommended` INTEGER NOT NULL, `module` INTEGER NOT NULL, `level` INTEGER NOT NULL, `overrideLevel` INTEGER NOT NULL, `creator` TEXT DEFAULT 'zalvefen', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    b_2.y(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Deck_title_collection` ON `Deck` (`title`, `collection`)");
    // The colors default is a multi-line JSON literal. g() repeats it, and the two must match
    // character for character, including newlines and spaces, or the Card check fails. `order`
    // needs its backticks because it is an SQL keyword.
    b_2.y(connection, "CREATE TABLE IF NOT EXISTS `Card` (`question` TEXT, `answer` TEXT, `bookmark` INTEGER NOT NULL, `deckID` INTEGER NOT NULL, `annotations` TEXT, `type` INTEGER NOT NULL DEFAULT 0, `colors` TEXT DEFAULT '{\n  \"light\":\"#e3ceb9\",\n  \"dark\": \"#C2185B\"\n}', `order` INTEGER NOT NULL DEFAULT 0, `quiz` TEXT, `note` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    b_2.y(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_Card_question_deckID` ON `Card` (`question`, `deckID`)");
    // Annotation has no index and no foreign keys, so nothing here ties cardId or deckId to
    // existing Card or Deck rows.
    b_2.y(connection, "CREATE TABLE IF NOT EXISTS `Annotation` (`annotation` TEXT, `cardId` INTEGER NOT NULL, `deckId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // `product-id` contains a hyphen, so it must stay backtick-quoted in every statement that
    // names it.
    b_2.y(connection, "CREATE TABLE IF NOT EXISTS `MarketItem` (`product-id` TEXT, `title` TEXT, `image` TEXT, `file` TEXT, `creator` TEXT, `desc` TEXT, `decks` TEXT, `tags` TEXT, `collection` TEXT, `updated` INTEGER NOT NULL, `module` INTEGER NOT NULL, `price` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    b_2.y(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_MarketItem_product-id` ON `MarketItem` (`product-id`)");
    b_2.y(connection, "CREATE TABLE IF NOT EXISTS `News` (`type` TEXT, `message` TEXT, `file` TEXT, `updated` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // This index is not unique, so many News rows may share a type.
    b_2.y(connection, "CREATE INDEX IF NOT EXISTS `index_News_type` ON `News` (`type`)");
    b_2.y(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single row under id 42. Rerunning overwrites that row instead of
    // adding another.
    b_2.y(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4c0e9843eaae69a2f85a46a209f80a2')");
  }

  @Override
  public void b(@NonNull final K0.a_2 connection) {
    // Only the seven data tables are dropped, and room_master_table is kept. IF EXISTS lets this
    // run even when some tables are absent. No foreign keys are declared, so the drop order does
    // not matter.
    b_2.y(connection, "DROP TABLE IF EXISTS `Module`");
    b_2.y(connection, "DROP TABLE IF EXISTS `Collection`");
    b_2.y(connection, "DROP TABLE IF EXISTS `Deck`");
    b_2.y(connection, "DROP TABLE IF EXISTS `Card`");
    b_2.y(connection, "DROP TABLE IF EXISTS `Annotation`");
    b_2.y(connection, "DROP TABLE IF EXISTS `MarketItem`");
    b_2.y(connection, "DROP TABLE IF EXISTS `News`");
  }

  @Override
  public void c(@NonNull final K0.a_2 connection) {
  }

  @Override
  public void d(@NonNull final K0.a_2 connection) {
    database.j(connection);
  }

  @Override
  public void e(@NonNull final K0.a_2 connection) {
  }

  @Override
  public void f(@NonNull final K0.a_2 connection) {
    c_2.n(connection);
  }

  /**
   * Checks the tables in the same order a() creates them and returns a failure at the first
   * mismatch, carrying both the expected and the found description. Tables after a mismatch are
   * not examined.
   */
  @Override
  @NonNull
  public w_2.a_2 g(@NonNull final K0.a_2 connection) {
    final Map<String, i_2.a_2> _columnsModule = new HashMap<String, i_2.a_2>(8);
    _columnsModule.put("title", new i_2.a_2("title", "TEXT", false, 0, null, 1));
    _columnsModule.put("icon", new i_2.a_2("icon", "TEXT", false, 0, null, 1));
    _columnsModule.put("image", new i_2.a_2("image", "TEXT", false, 0, null, 1));
    // The boolean is true exactly where the CREATE statement says NOT NULL. The integer is 1 only
    // on the `id` primary key. A column change in a() needs the same change here.
    _columnsModule.put("level", new i_2.a_2("level", "INTEGER", true, 0, null, 1));
    _columnsModule.put("completed", new i_2.a_2("completed", "INTEGER", true, 0, null, 1));
    _columnsModule.put("total", new i_2.a_2("total", "INTEGER", true, 0, null, 1));
    _columnsModule.put("bookmark", new i_2.a_2("bookmark", "INTEGER", true, 0, null, 1));
    _columnsModule.put("id", new i_2.a_2("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysModule = new HashSet<>(0);
    final Set<i_2.c_2> _indicesModule = new HashSet<i_2.c_2>(1);
    // true marks the index as unique, as in CREATE UNIQUE INDEX. The name, column list and ASC
    // orders must match the live index.
    _indicesModule.add(new i_2.c_2("index_Module_title", true, Arrays.asList("title"), Arrays.asList("ASC")));
    final i_2 _infoModule = new i_2("Module", _columnsModule, _foreignKeysModule, _indicesModule);
    final i_2 _existingModule = i_2.a(connection, "Module");
    // A table missing from the database also fails here, because its found description cannot
    // equal the expected one.
    if (!_infoModule.equals(_existingModule)) {
      return new w_2.a_2("Module(com.zalvefen.android.databases.models.Module).\n"
              + " Expected:\n" + _infoModule + "\n"
              + " Found:\n" + _existingModule, false);
    }
    final Map<String, i_2.a_2> _columnsCollection = new HashMap<String, i_2.a_2>(8);
    _columnsCollection.put("title", new i_2.a_2("title", "TEXT", false, 0, null, 1));
    _columnsCollection.put("icon", new i_2.a_2("icon", "TEXT", false, 0, null, 1));
    _columnsCollection.put("image", new i_2.a_2("image", "TEXT", false, 0, null, 1));
    _columnsCollection.put("category", new i_2.a_2("category", "TEXT", false, 0, null, 1));
    _columnsCollection.put("level", new i_2.a_2("level", "INTEGER", true, 0, null, 1));
    _columnsCollection.put("writable", new i_2.a_2("writable", "INTEGER", true, 0, null, 1));
    _columnsCollection.put("bookmark", new i_2.a_2("bookmark", "INTEGER", true, 0, null, 1));
    _columnsCollection.put("id", new i_2.a_2("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysCollection = new HashSet<>(0);
    final Set<i_2.c_2> _indicesCollection = new HashSet<i_2.c_2>(1);
    _indicesCollection.add(new i_2.c_2("index_Collection_title", true, Arrays.asList("title"), Arrays.asList("ASC")));
    final i_2 _infoCollection = new i_2("Collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
    final i_2 _existingCollection = i_2.a(connection, "Collection");
    if (!_infoCollection.equals(_existingCollection)) {
      return new w_2.a_2("Collection(com.zalvefen.android.databases.models.Collection).\n"
              + " Expected:\n" + _infoCollection + "\n"
              + " Found:\n" + _existingCollection, false);
    }
    final Map<String, i_2.a_2> _columnsDeck = new HashMap<String, i_2.a_2>(17);
    _columnsDeck.put("lastModified", new i_2.a_2("lastModified", "INTEGER", false, 0, null, 1));
    _columnsDeck.put("lastAccessed", new i_2.a_2("lastAccessed", "INTEGER", false, 0, null, 1));
    _columnsDeck.put("collection", new i_2.a_2("collection", "TEXT", false, 0, null, 1));
    _columnsDeck.put("icon", new i_2.a_2("icon", "TEXT", false, 0, null, 1));
    _columnsDeck.put("image", new i_2.a_2("image", "TEXT", false, 0, null, 1));
    _columnsDeck.put("tags", new i_2.a_2("tags", "TEXT", false, 0, null, 1));
    _columnsDeck.put("title", new i_2.a_2("title", "TEXT", false, 0, null, 1));
    _columnsDeck.put("annotated", new i_2.a_2("annotated", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("bookmark", new i_2.a_2("bookmark", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("completed", new i_2.a_2("completed", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("reading", new i_2.a_2("reading", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("recommended", new i_2.a_2("recommended", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("module", new i_2.a_2("module", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("level", new i_2.a_2("level", "INTEGER", true, 0, null, 1));
    _columnsDeck.put("overrideLevel", new i_2.a_2("overrideLevel", "INTEGER", true, 0, null, 1));
    // The default is given as the SQL text, quotes included, exactly as it appears in the CREATE
    // statement.
    _columnsDeck.put("creator", new i_2.a_2("creator", "TEXT", false, 0, "'zalvefen'", 1));
    _columnsDeck.put("id", new i_2.a_2("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysDeck = new HashSet<>(0);
    final Set<i_2.c_2> _indicesDeck = new HashSet<i_2.c_2>(1);
    // The column order title then collection must match the order in the CREATE INDEX statement.
    _indicesDeck.add(new i_2.c_2("index_Deck_title_collection", true, Arrays.asList("title", "collection"), Arrays.asList("ASC", "ASC")));
    final i_2 _infoDeck = new i_2("Deck", _columnsDeck, _foreignKeysDeck, _indicesDeck);
    final i_2 _existingDeck = i_2.a(connection, "Deck");
    if (!_infoDeck.equals(_existingDeck)) {
      return new w_2.a_2("Deck(com.zalvefen.android.databases.models.Deck).\n"
              + " Expected:\n" + _infoDeck + "\n"
              + " Found:\n" + _existingDeck, false);
    }
    final Map<String, i_2.a_2> _columnsCard = new HashMap<String, i_2.a_2>(11);
    _columnsCard.put("question", new i_2.a_2("question", "TEXT", false, 0, null, 1));
    _columnsCard.put("answer", new i_2.a_2("answer", "TEXT", false, 0, null, 1));
    _columnsCard.put("bookmark", new i_2.a_2("bookmark", "INTEGER", true, 0, null, 1));
    _columnsCard.put("deckID", new i_2.a_2("deckID", "INTEGER", true, 0, null, 1));
    _columnsCard.put("annotations", new i_2.a_2("annotations", "TEXT", false, 0, null, 1));
    _columnsCard.put("type", new i_2.a_2("type", "INTEGER", true, 0, "0", 1));
    // This must match the colors default in a() character for character, escaped newlines
    // included.
    _columnsCard.put("colors", new i_2.a_2("colors", "TEXT", false, 0, "'{\n  \"light\":\"#e3ceb9\",\n  \"dark\": \"#C2185B\"\n}'", 1));
    // Numeric defaults are also written as SQL text, here "0".
    _columnsCard.put("order", new i_2.a_2("order", "INTEGER", true, 0, "0", 1));
    _columnsCard.put("quiz", new i_2.a_2("quiz", "TEXT", false, 0, null, 1));
    _columnsCard.put("note", new i_2.a_2("note", "TEXT", false, 0, null, 1));
    _columnsCard.put("id", new i_2.a_2("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysCard = new HashSet<>(0);
    final Set<i_2.c_2> _indicesCard = new HashSet<i_2.c_2>(1);
    _indicesCard.add(new i_2.c_2("index_Card_question_deckID", true, Arrays.asList("question", "deckID"), Arrays.asList("ASC", "ASC")));
    final i_2 _infoCard = new i_2("Card", _columnsCard, _foreignKeysCard, _indicesCard);
    final i_2 _existingCard = i_2.a(connection, "Card");
    if (!_infoCard.equals(_existingCard)) {
      return new w_2.a_2("Card(com.zalvefen.android.databases.models.Card).\n"
              + " Expected:\n" + _infoCard + "\n"
              + " Found:\n" + _existingCard, false);
    }
    final Map<String, i_2.a_2> _columnsAnnotation = new HashMap<String, i_2.a_2>(4);
    _columnsAnnotation.put("annotation", new i_2.a_2("annotation", "TEXT", false, 0, null, 1));
    _columnsAnnotation.put("cardId", new i_2.a_2("cardId", "INTEGER", true, 0, null, 1));
    _columnsAnnotation.put("deckId", new i_2.a_2("deckId", "INTEGER", true, 0, null, 1));
    _columnsAnnotation.put("id", new i_2.a_2("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysAnnotation = new HashSet<>(0);
    // The set is empty because a() creates no index on Annotation.
    final Set<i_2.c_2> _indicesAnnotation = new HashSet<i_2.c_2>(0);
    final i_2 _infoAnnotation = new i_2("Annotation", _columnsAnnotation, _foreignKeysAnnotation, _indicesAnnotation);
    final i_2 _existingAnnotation = i_2.a(connection, "Annotation");
    if (!_infoAnnotation.equals(_existingAnnotation)) {
      return new w_2.a_2("Annotation(com.zalvefen.android.databases.models.Annotation).\n"
              + " Expected:\n" + _infoAnnotation + "\n"
              + " Found:\n" + _existingAnnotation, false);
    }
    final Map<String, i_2.a_2> _columnsMarketItem = new HashMap<String, i_2.a_2>(13);
    _columnsMarketItem.put("product-id", new i_2.a_2("product-id", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("title", new i_2.a_2("title", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("image", new i_2.a_2("image", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("file", new i_2.a_2("file", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("creator", new i_2.a_2("creator", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("desc", new i_2.a_2("desc", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("decks", new i_2.a_2("decks", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("tags", new i_2.a_2("tags", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("collection", new i_2.a_2("collection", "TEXT", false, 0, null, 1));
    _columnsMarketItem.put("updated", new i_2.a_2("updated", "INTEGER", true, 0, null, 1));
    _columnsMarketItem.put("module", new i_2.a_2("module", "INTEGER", true, 0, null, 1));
    _columnsMarketItem.put("price", new i_2.a_2("price", "INTEGER", true, 0, null, 1));
    _columnsMarketItem.put("id", new i_2.a_2("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysMarketItem = new HashSet<>(0);
    final Set<i_2.c_2> _indicesMarketItem = new HashSet<i_2.c_2>(1);
    _indicesMarketItem.add(new i_2.c_2("index_MarketItem_product-id", true, Arrays.asList("product-id"), Arrays.asList("ASC")));
    final i_2 _infoMarketItem = new i_2("MarketItem", _columnsMarketItem, _foreignKeysMarketItem, _indicesMarketItem);
    final i_2 _existingMarketItem = i_2.a(connection, "MarketItem");
    if (!_infoMarketItem.equals(_existingMarketItem)) {
      return new w_2.a_2("MarketItem(com.zalvefen.android.databases.models.MarketItem).\n"
              + " Expected:\n" + _infoMarketItem + "\n"
              + " Found:\n" + _existingMarketItem, false);
    }
    final Map<String, i_2.a_2> _columnsNews = new HashMap<String, i_2.a_2>(6);
    _columnsNews.put("type", new i_2.a_2("type", "TEXT", false, 0, null, 1));
    _columnsNews.put("message", new i_2.a_2("message", "TEXT", false, 0, null, 1));
    _columnsNews.put("file", new i_2.a_2("file", "TEXT", false, 0, null, 1));
    _columnsNews.put("updated", new i_2.a_2("updated", "INTEGER", true, 0, null, 1));
    _columnsNews.put("hidden", new i_2.a_2("hidden", "INTEGER", true, 0, null, 1));
    _columnsNews.put("id", new i_2.a_2("id", "INTEGER", true, 1, null, 1));
    final Set _foreignKeysNews = new HashSet<>(0);
    final Set<i_2.c_2> _indicesNews = new HashSet<i_2.c_2>(1);
    // false because index_News_type is created without UNIQUE.
    _indicesNews.add(new i_2.c_2("index_News_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
    final i_2 _infoNews = new i_2("News", _columnsNews, _foreignKeysNews, _indicesNews);
    final i_2 _existingNews = i_2.a(connection, "News");
    if (!_infoNews.equals(_existingNews)) {
      return new w_2.a_2("News(com.zalvefen.android.databases.models.News).\n"
              + " Expected:\n" + _infoNews + "\n"
              + " Found:\n" + _existingNews, false);
    }
    // This line is reached only when all seven tables match. The null message goes with the
    // success flag.
    return new w_2.a_2(null, true);
  }
}
