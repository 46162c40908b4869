/*
 * Reads and writes rows of the deck table in SQLite through Room. Each method that returns a value
 * or changes rows builds a block over a SQLiteConnection and hands it to DBUtil.performBlocking on
 * __db. Reads ask for a read-only connection outside a transaction, writes ask for a writable one
 * inside a transaction, and the boxed result is cast back to the method's return type. Methods
 * that return a paging source run no SQL themselves: they pair a SQL string with a binder in a
 * RoomRawQuery and pass it, with this DAO, __db and the tables the SQL reads, to the source's
 * constructor. The private write, count and bind helpers build the blocks for plain positional
 * statements.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLite;
import com.zalvefen.android.databases.Database_Impl;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;
import androidx.paging.PagingSource;
import androidx.room.RoomRawQuery;
import java.util.ArrayList;

import java.util.List;

/**
 * Access to the deck table. Blocks run through
 * DBUtil.performBlocking(db, readOnly, inTransaction, block).
 */
@SuppressWarnings("unchecked")
public final class DeckDaoImpl implements ModuleEntityDao {
    /**
     * Database that every performBlocking call and every paging source in this DAO uses; it is set
     * once here and never replaced.
     */
    public final Database_Impl __db;
    public final EntityInsertAdapter2 insertionAdapter;
    public final DeleteAdapter deletionAdapter;

    public DeckDaoImpl(final Database_Impl __db) {
        super();
        this.__db = __db;
        this.insertionAdapter = new EntityInsertAdapter2(2);
        this.deletionAdapter = new DeleteAdapter(2);
    }

    @Override
    public final void updateImage(final String title, final String image) {
        // Arguments go in placeholder order, so image comes before title even though title is the
        // first parameter; swapping them would store the title text as the image and match rows on
        // the image value.
        final Function1<SQLiteConnection, Integer> _function = write("UPDATE deck SET image = ? WHERE title = ?", image, title);
        // The changed-row count from write is dropped, so a title that matches no deck is silent.
        // Because the match uses =, a null title matches nothing, since a comparison with NULL is
        // never true.
        DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final boolean existsByTitleAndIcon(final String title, final String collection) {
        // The block receives collection before title, the reverse of this method's parameter
        // order; keep that order when editing either side.
        final TransactionLambda _function = new TransactionLambda(3, collection, title);
        // Read-only and outside a transaction. The cast unboxes the result, so a null from the
        // block would throw NullPointerException here.
        return (Boolean) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final CardOrderPagingSource pageFiltered(final int limit, final String query, final String creator) {
        // The SQL below has four placeholders: the search text twice, then creator, then the row
        // limit. The binder is given query, limit and creator to fill them.
        final StatementBinder3 _statement = new StatementBinder3(query, limit, 0, creator);
        // A deck matches when its title or tags contain query anywhere; under SQLite's default
        // LIKE the match ignores ASCII case, and % or _ inside query act as wildcards. An empty
        // query yields the pattern '%%', which matches every non-null value, while a null query
        // makes the pattern NULL and matches no row. The returned level is the larger of the
        // deck's own level and its collection's level: collection level 3 and deck level 1 give 3.
        // Multi-argument max returns NULL if either side is NULL, for example when no Collection
        // row has that title.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND creator = (?)\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        // Lists every table the SQL reads: Collection for the level subquery, annotation for the
        // annotated flag, and deck itself. If the SQL starts reading another table, add it here
        // too.
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        // This method does not touch the database; it only passes the query, __db and tables to
        // the paging source.
        return new CardOrderPagingSource(this, _query, db, tables);
    }

    @Override
    public final int setBookmark(final int id, final boolean bookmark) {
        // Runs as a write inside a transaction; the Integer from the block is unboxed on return.
        final FlagUpdateQuery _function = new FlagUpdateQuery(id, 1, bookmark);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final ModuleEntity findByTitleAndIcon(final String title, final String collection) {
        // Same argument order as existsByTitleAndIcon, collection then title. Casting a null
        // result to ModuleEntity does not throw, so a missing deck comes back as null.
        final DeckQuery _function = new DeckQuery(2, collection, title);
        return (ModuleEntity) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final void updateIcon(final String title, final String icon) {
        // Same shape as updateImage(String, String): the new icon binds first, the title second,
        // and rows are matched by exact title.
        final Function1<SQLiteConnection, Integer> _function = write("UPDATE deck SET icon = ? WHERE title = ?", icon, title);
        DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final int countDecks(final String title) {
        // The title argument is compared with the collection column, so this counts decks that
        // belong to the collection of that name. COUNT(*) always yields one row, so an unknown
        // collection gives 0, not an empty result.
        final Function1<SQLiteConnection, Integer> _function = count("SELECT COUNT(*) FROM deck WHERE collection = ?", title);
        return (Integer) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final List<ModuleEntity> findByCollection(final String collection) {
        final TitleDeleteQuery _function = new TitleDeleteQuery(collection, 1);
        // The block's result comes back as a raw List and is cast unchecked to List<ModuleEntity>.
        return (List) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final int deleteByTitle(final String title) {
        final CollectionQuery _function = new CollectionQuery(title, 1);
        // Writes inside a transaction; the Integer is unboxed, so a null result would throw here.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final int updateTimestamp(final int level, final long id) {
        final DeckAccessUpdate _function = new DeckAccessUpdate(level, id);
        // The write and its Integer result follow the same read-write, in-transaction path as the
        // other updates.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final PagingSource searchByTitle(final String query) {
        // Only query goes to the binder, yet the SQL has three placeholders: the search text twice
        // and the LIMIT.
        final StatementBinder _statement = new StatementBinder(query, 0);
        // Unlike most of the paging queries there is no level filter, and rows sort by title
        // ignoring case. In SQLite a negative LIMIT removes the cap.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') AND module = 0\nORDER BY title COLLATE NOCASE ASC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CardQuery(this, _query, db, tables);
    }

    @Override
    public final int updateWritable(final int id, final boolean completed) {
        final DeckBookmarkUpdate _function = new DeckBookmarkUpdate(id, completed);
        // The completed flag is passed to the block with the deck id; the update runs in a
        // transaction and its Integer is unboxed.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final int delete(final ModuleEntity obj) {
        final ModuleEntity deck = (ModuleEntity) obj;
        final DaoTransaction _function = new DaoTransaction(2, this, deck);
        // Deletion runs inside one transaction; a null result from the block would throw on
        // unboxing.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final int deleteAllModels(final List<ModuleEntity> list) {
        // deleteAllModels and insertAll share PairedDaoCall and differ only in the last
        // argument: 1 here, 0 in insertAll. The whole list goes through one perform call with
        // inTransaction set, not one call per deck.
        final PairedDaoCall _function = new PairedDaoCall(this, list, 1);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final CardQuestionPagingSource listRecent(final int maxLevel, final String query) {
        final CardTextBinder _statement = new CardTextBinder(query, maxLevel, 0);
        // Keeps decks whose level is below maxLevel, with the highest ids first. Example: maxLevel
        // 3 keeps levels 0, 1 and 2.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CardQuestionPagingSource(this, _query, db, tables);
    }

    @Override
    public final int updateLevelByTitle(final int level, final String title) {
        // level is an Integer, so bind sends it through bindLong. The return is the number of rows
        // whose title matched: two decks with the same title both change and 2 comes back.
        final Function1<SQLiteConnection, Integer> _function = write("UPDATE deck SET level = ? WHERE title = ?", level, title);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final long insert(final ModuleEntity obj) {
        final ModuleEntity deck = (ModuleEntity) obj;
        final TransactionLambda _function = new TransactionLambda(4, this, deck);
        // The block's Long is unboxed, so it must not be null.
        return (Long) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final List<Long> insertAll(final List<ModuleEntity> list) {
        final PairedDaoCall _function = new PairedDaoCall(this, list, 0);
        // The block's result is a raw List cast unchecked to List<Long>; an empty list still makes
        // one performBlocking call.
        return (List) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final CardSearchPagingSource listByCollection(final int maxLevel, final String query) {
        final CardTextBinder _statement = new CardTextBinder(query, maxLevel, 1);
        // Same search as listRecent, but only bookmarked decks (bookmark = 1), most recently
        // accessed first.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND bookmark = 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CardSearchPagingSource(this, _query, db, tables);
    }

    @Override
    public final CardTypePagingSource listBookmarked(final int maxLevel, final String query) {
        final StatementBinder2 _statement = new StatementBinder2(query, maxLevel, 2);
        // Going by the SQL, this keeps decks with completed = 1 below maxLevel, ordered by
        // lastAccessed newest first.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND completed = 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CardTypePagingSource(this, _query, db, tables);
    }

    @Override
    public final int updateOverrideLevelByTitle(final int overrideLevel, final String title) {
        // overrideLevel binds as a long and the title as text; the result is the count of
        // title-matched rows changed.
        final Function1<SQLiteConnection, Integer> _function = write("UPDATE deck SET overrideLevel = ? WHERE title = ?", overrideLevel, title);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final CardAnnotationPagingSource listUpdated(final int maxLevel, final String query) {
        final RecordBinder _statement = new RecordBinder(query, maxLevel, 4);
        // level must be at least 5 and below maxLevel: maxLevel 8 keeps levels 5, 6 and 7, while a
        // maxLevel of 5 or less keeps none. Highest ids come first.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND level >= 5\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CardAnnotationPagingSource(this, _query, db, tables);
    }

    @Override
    public final CardBookmarkPagingSource pageByCategory(final String collection, final String query, final String sortOrder) {
        // The SQL has five placeholders: collection, the title search text, then sortOrder three
        // times, once for each CASE term.
        final StringBinder2 _statement = new StringBinder2(1, collection, query, sortOrder);
        // Each CASE term is non-null only when sortOrder equals its key. With 'title' the rows
        // sort by title and the other two terms are NULL for every row. With any other string all
        // three terms are NULL and the row order is not defined. The title search here checks
        // title only, not tags, and the query has no LIMIT.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed, creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (collection = (?) AND title LIKE '%' || (?) || '%') AND module = 0\nORDER BY\n  case when (?) = 'title' then title end,\n  case when (?) = 'last-modified' then lastModified end,\n  case when (?) = 'creation-time' then id end\nCOLLATE NOCASE ASC\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CardBookmarkPagingSource(this, _query, db, tables);
    }

    @Override
    public final DeckCardPagingSource listByLevel(final int maxLevel, final String creator, final String query) {
        final StatementBinder3 _statement = new StatementBinder3(query, maxLevel, 1, creator);
        // level < ? and level < 5 together keep levels below the smaller of maxLevel and 5.
        // creator != ? drops that creator's decks and also every deck whose creator is NULL; a
        // null creator argument drops every row.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND level < 5\n AND creator != (?)\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckCardPagingSource(this, _query, db, tables);
    }

    @Override
    public final ModuleEntity findById(final long id) {
        final DeckLoader _function = new DeckLoader(id);
        // Read-only lookup by id; a null result casts to null without error.
        return (ModuleEntity) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final DeckLimitOffsetSource listHidden(final int maxLevel, final String query) {
        final StatementBinder2 _statement = new StatementBinder2(query, maxLevel, 1);
        // Keeps recommended decks (recommended = 1) below maxLevel, sorted by title ignoring case.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND recommended = 1\n AND module = 0\nORDER BY title COLLATE NOCASE ASC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckLimitOffsetSource(this, _query, db, tables);
    }

    @Override
    public final DeckListFlowA listLocked(final int maxLevel, final String query) {
        final CardDeckBinder _statement = new CardDeckBinder(query, maxLevel, 1);
        // The EXISTS test in WHERE keeps only decks with at least one annotation row, so annotated
        // is 1 in every row returned.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND EXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1)\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckListFlowA(this, _query, db, tables);
    }

    @Override
    public final DeckListFlowB listCompleted(final int maxLevel, final String query) {
        final CardTextBinder _statement = new CardTextBinder(query, maxLevel, 2);
        // Keeps decks marked reading that are not completed. A deck whose completed is NULL is
        // also left out, because NULL != 1 is not true.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND reading = 1\n AND completed != 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckListFlowB(this, _query, db, tables);
    }

    @Override
    public final DeckListFlowC pageVisible(final int maxLevel, final String query) {
        final StatementBinder2 _statement = new StatementBinder2(query, maxLevel, 0);
        // Applies only the text search and the maxLevel bound, sorted by title ignoring case.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n   AND level < (?)\n   AND module = 0\nORDER BY title COLLATE NOCASE ASC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckListFlowC(this, _query, db, tables);
    }

    @Override
    public final DeckListFlowD pageSearch(final String collection, final String query, final String sortOrder) {
        final StringBinder2 _statement = new StringBinder2(0, collection, query, sortOrder);
        // Works on module = 1 rows and takes the level from the Module table instead of
        // Collection. In the subquery, module.title names the Module table, since SQL identifiers
        // ignore case; it has nothing to do with deck's module column.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed, creator,\nmax((SELECT level FROM Module WHERE module.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (collection = (?) AND title LIKE '%' || (?) || '%') AND module = 1\nORDER BY\n  case when (?) = 'title' then title end,\n  case when (?) = 'last-modified' then lastModified end,\n  case when (?) = 'creation-time' then id end\nCOLLATE NOCASE ASC\n",
                _statement);
        // Module replaces Collection here because the level subquery reads Module.
        final String[] tables = {"Module", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckListFlowD(this, _query, db, tables);
    }

    @Override
    public final List<String> getAllTitles() {
        // Builds the list row by row; an empty table gives an empty list. With no ORDER BY, the
        // order of titles is whatever SQLite returns.
        final Function1<SQLiteConnection, List<String>> _function = connection -> {
            try (SQLiteStatement statement = connection.prepare("SELECT title FROM deck")) {
                List<String> titles = new ArrayList<>();
                while (statement.step()) {
                    // A NULL title is added as null rather than skipped, so the list size always
                    // equals the row count.
                    titles.add(statement.isNull(0) ? null : statement.getText(0));
                }
                return titles;
            }
        };
        // Read-only and outside a transaction; the raw List is cast unchecked to List<String>.
        return (List) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final DeckListFlow pageRecent(final int limit, final String query) {
        final RecordBinder _statement = new RecordBinder(query, limit, 1);
        // No level or flag filter beyond module = 0; highest ids come first.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')  AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckListFlow(this, _query, db, tables);
    }

    @Override
    public final DeckListFlow2 pageByCollection(final int limit, final String query) {
        final RecordBinder _statement = new RecordBinder(query, limit, 2);
        // Keeps bookmarked decks (bookmark = 1) with no level bound, newest lastAccessed first.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n   AND bookmark = 1\n   AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckListFlow2(this, _query, db, tables);
    }

    @Override
    public final DeckPageFlow pageBookmarked(final int limit, final String query) {
        final CardDeckBinder _statement = new CardDeckBinder(query, limit, 2);
        // Keeps decks with completed = 1 and no level bound, newest lastAccessed first.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND completed = 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new DeckPageFlow(this, _query, db, tables);
    }

    @Override
    public final CardListFlow3 pageUpdated(final int limit, final String query) {
        final StatementBinder2 _statement = new StatementBinder2(query, limit, 3);
        // Keeps decks with level 5 or higher and no upper bound, highest ids first.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level >= 5\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CardListFlow3(this, _query, db, tables);
    }

    @Override
    public final CollectionListFlow listByCategory(final String collection, final String query, final String sortOrder) {
        // Same binder type as listSearch; only the first argument differs, 1 here and 0 there.
        final ParamBinder _statement = new ParamBinder(1, collection, query, sortOrder);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (collection = (?) AND title LIKE '%' || (?) || '%')\n  AND level < (?)\n  AND module = 0\nORDER BY\n  case when (?) = 'title' then title end,\n  case when (?) = 'last-modified' then lastModified end,\n  case when (?) = 'creation-time' then id end\nCOLLATE NOCASE ASC\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CollectionListFlow(this, _query, db, tables);
    }

    @Override
    public final ModuleListFlow pageByLevel(final int limit, final String creator, final String query) {
        final NameKeyBinder _statement = new NameKeyBinder(limit, query, creator);
        // Keeps levels below 5 and excludes the given creator. As in listByLevel, decks with a
        // NULL creator are excluded too.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < 5\n AND creator != (?)\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new ModuleListFlow(this, _query, db, tables);
    }

    @Override
    public final SearchResultFlow pageHidden(final int limit, final String query) {
        final CardDeckBinder _statement = new CardDeckBinder(query, limit, 0);
        // Keeps recommended decks with no level bound, sorted by title ignoring case.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND recommended = 1\n AND module = 0\nORDER BY title COLLATE NOCASE ASC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new SearchResultFlow(this, _query, db, tables);
    }

    @Override
    public final ItemListFlow pageLocked(final int limit, final String query) {
        final StringIntBinder _statement = new StringIntBinder(query, limit);
        // Keeps only decks with at least one annotation, newest lastAccessed first.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND EXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1)\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new ItemListFlow(this, _query, db, tables);
    }

    @Override
    public final ItemListAltFlow pageCompleted(final int limit, final String query) {
        final RecordBinder _statement = new RecordBinder(query, limit, 3);
        // Keeps decks that are reading but not completed, with no level bound; NULL completed
        // values are excluded.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND reading = 1\n AND completed != 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new ItemListAltFlow(this, _query, db, tables);
    }

    @Override
    public final CollectionPagingSource listSearch(final String collection, final String query, final String sortOrder) {
        final ParamBinder _statement = new ParamBinder(0, collection, query, sortOrder);
        // The module = 1 counterpart of listByCategory: it reads the Module table for level, so
        // the tables array names Module.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Module WHERE module.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (collection = (?) AND title LIKE '%' || (?) || '%')\n  AND level < (?)\n  AND module = 1\nORDER BY\n  case when (?) = 'title' then title end,\n  case when (?) = 'last-modified' then lastModified end,\n  case when (?) = 'creation-time' then id end\nCOLLATE NOCASE ASC\n",
                _statement);
        final String[] tables = {"Module", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CollectionPagingSource(this, _query, db, tables);
    }

    @Override
    public final void renameCollection(final String value, final String collection) {
        // renameCollection and deleteDeck share DeckCollectionUpdate and differ only in the first
        // argument: 0 here, 1 in deleteDeck.
        DBUtil.performBlocking(this.__db, false, true, new DeckCollectionUpdate(0, value, collection));
    }

    @Override
    public final void renameCategory(final String value, final String category) {
        // Tags must equal category exactly: a deck tagged math changes, but one tagged math,art
        // does not. The changed-row count is dropped.
        DBUtil.performBlocking(this.__db, false, true, write("UPDATE deck SET tags = ? WHERE tags = ?", value, category));
    }

    @Override
    public final int updateImage(final int deckId, final String image) {
        // Unlike updateImage(String, String), this overload matches one deck by id and returns the
        // Integer count.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new DeckImageUpdate(image, deckId));
    }

    @Override
    public final int updateTitle(final int id, final String title) {
        // Updates by deck id inside a transaction and returns the block's Integer.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, new ImageOrTitleUpdateQuery(title, id, 1));
    }

    @Override
    public final int updateSubtitle(final int id, final String subtitle) {
        // Going by the SQL, the subtitle value is written to the creator column of the deck with
        // that id; the return is the changed-row count, 0 for an unknown id.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, write("UPDATE deck SET creator = ? WHERE id = ?", subtitle, id));
    }

    @Override
    public final void deleteDeck(final String collection, final String title) {
        // Runs in a transaction with the title passed before collection; nothing is returned.
        DBUtil.performBlocking(this.__db, false, true, new DeckCollectionUpdate(1, title, collection));
    }

    // The blocks below stand for statements whose SQL was not kept; values are bound as
    // parameters: text as text, numbers as longs, null as NULL.
    private static void bind(SQLiteStatement statement, Object[] args) {
        // SQLite parameter indexes start at 1, so args[0] fills the first placeholder.
        for (int i = 0; i < args.length; i++) {
            // A null argument becomes SQL NULL, and = or != against NULL is never true.
            if (args[i] == null) {
                statement.bindNull(i + 1);
            } else if (args[i] instanceof Number) {
                statement.bindLong(i + 1, ((Number) args[i]).longValue());
            } else {
                // Every other type binds as its toString text, so a Boolean would bind as the text
                // true or false.
                statement.bindText(i + 1, args[i].toString());
            }
        }
    }

    /**
     * Returns a block that runs one statement and then reports how many rows it changed; the SQL
     * and args are captured, and work happens only when performBlocking calls the block.
     */
    private static Function1<SQLiteConnection, Integer> write(final String sql, final Object... args) {
        return connection -> {
            try (SQLiteStatement statement = connection.prepare(sql)) {
                bind(statement, args);
                // One step runs an UPDATE to completion, since it returns no rows; the result of
                // step is not needed.
                statement.step();
            }
            // Read after the statement is closed, on the same connection, so the count belongs to
            // the statement just run. Example: an UPDATE matching three rows makes this 3.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        };
    }

    /**
     * Returns a block that reads the first column of the first row as an int.
     */
    private static Function1<SQLiteConnection, Integer> count(final String sql, final Object... args) {
        return connection -> {
            try (SQLiteStatement statement = connection.prepare(sql)) {
                bind(statement, args);
                // step is false only when there is no row; COUNT(*) always yields one, so the 0
                // branch applies only to queries that can return none. The long is narrowed to
                // int.
                return statement.step() ? (int) statement.getLong(0) : 0;
            }
        };
    }
}
