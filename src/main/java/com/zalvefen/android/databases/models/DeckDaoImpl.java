package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLite;
import com.zalvefen.android.databases.Database_Impl;

import androidx.room.util.DBUtil;
import lambdas.TitleListBlock;
import androidx.paging.PagingSource;
import androidx.room.RoomRawQuery;
import statements.CountBlock;

import java.util.List;

/**
 * Access to the deck table. Blocks run through
 * DBUtil.performBlocking(db, readOnly, inTransaction, block).
 */
@SuppressWarnings("unchecked")
public final class DeckDaoImpl implements DeckFetchDao {
    /**
     * These fields are final and set only in the constructor. Blocks built with this may read
     * them, so they stay public.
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
        // updateImage and updateIcon build the same block from the same arguments. The leading
        // code (1 here, 0 in updateIcon) is the only difference between them, so keep the two
        // codes distinct.
        final DeckFieldUpdateBlock _function = new DeckFieldUpdateBlock(1, image, title);
        // Writes pass readOnly=false and inTransaction=true; reads pass the reverse pair. Keep
        // that pairing when adding a method, since perform receives nothing else to tell the two
        // apart.
        DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final boolean existsByTitle(final String title, final String collection) {
        final DeckCallBlock _function = new DeckCallBlock(3, collection, title);
        // The cast unboxes the block's result. A null result throws NullPointerException here, and
        // a result of another type throws ClassCastException. The int and long casts in the other
        // methods behave the same way.
        return (Boolean) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final CreatorDecksPagingSource searchByCreator(final int limit, final String query, final String creator) {
        final CreatorQueryBinder _statement = new CreatorQueryBinder(query, limit, 0, creator);
        // Placeholders in order are query, query, creator and limit. level is the larger of the
        // deck's own level and the level of the Collection row whose title equals the deck's
        // collection. SQLite's multi-argument max() returns NULL when any argument is NULL, so a
        // deck with no matching Collection row, or with a NULL level, reads back with level NULL.
        // If several Collection rows share that title, the subquery yields the first one SQLite
        // finds.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND creator = (?)\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        // This names every table the SQL reads: deck, Collection for the level column and
        // annotation for the annotated flag. Keep it in step with the query text whenever the
        // query changes.
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CreatorDecksPagingSource(this, _query, db, tables);
    }

    @Override
    public final int setBookmark(final int id, final boolean bookmark) {
        // The flag is passed as a Java boolean. The result is the Integer the block returns,
        // unboxed by the cast below.
        final FlagWriteBlock _function = new FlagWriteBlock(id, 1, bookmark);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final Deck findByTitle(final String title, final String collection) {
        final DeckLookupBlock _function = new DeckLookupBlock(2, collection, title);
        return (Deck) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final void updateIcon(final String title, final String icon) {
        final DeckFieldUpdateBlock _function = new DeckFieldUpdateBlock(0, icon, title);
        DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final int countByTitle(final String title) {
        final CountBlock _function = new CountBlock(title, 1);
        return (Integer) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final List<Deck> listByCollection(final String collection) {
        final DeckListBlock _function = new DeckListBlock(collection, 1);
        // The raw List cast is unchecked. A wrong element type surfaces only when a caller reads
        // an element, as a ClassCastException at that point.
        return (List) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final int deleteByTitle(final String title) {
        final TitleWriteBlock _function = new TitleWriteBlock(title, 1);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final int updateLevel(final int level, final long id) {
        final LevelWriteBlock _function = new LevelWriteBlock(level, id);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final PagingSource searchAlphabetical(final String query) {
        final SearchBinder _statement = new SearchBinder(query, 0);
        // Title and tags match as a substring through LIKE, which is case-insensitive for ASCII. A
        // '%' or '_' inside query acts as a wildcard. An empty query matches every row whose title
        // or tags is non-null. A null query matches nothing, because concatenating NULL yields
        // NULL. Results are ordered by title ignoring ASCII case, and rows with equal titles come
        // back in no defined order.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%') AND module = 0\nORDER BY title COLLATE NOCASE ASC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new AlphabeticalDecksPagingSource(this, _query, db, tables);
    }

    @Override
    public final int setCompleted(final int id, final boolean completed) {
        final IdFlagWriteBlock _function = new IdFlagWriteBlock(id, completed);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final int delete(final ModuleEntity obj) {
        // An argument that is not a Deck fails this cast with ClassCastException before perform is
        // called. A null argument passes the cast unchanged.
        final Deck deck = (Deck) obj;
        final EntityDeleteBlock _function = new EntityDeleteBlock(2, this, deck);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final int deleteAllModels(final List<Deck> list) {
        // deleteAllModels and insertAll share DeckListWriteBlock and differ only in the last
        // argument: 1 here, 0 in insertAll. The whole list goes through one perform call with
        // inTransaction set, not one call per deck.
        final DeckListWriteBlock _function = new DeckListWriteBlock(this, list, 1);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final NewestBelowLevelPagingSource searchNewestBelowLevel(final int maxLevel, final String query) {
        final BelowLevelSearchBinder _statement = new BelowLevelSearchBinder(query, maxLevel, 0);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new NewestBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final int updateLevelByTitle(final int level, final String title) {
        final TitleLevelWriteBlock _function = new TitleLevelWriteBlock(title, level);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final long insert(final ModuleEntity obj) {
        final Deck deck = (Deck) obj;
        final DeckCallBlock _function = new DeckCallBlock(4, this, deck);
        return (Long) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final List<Long> insertAll(final List<Deck> list) {
        final DeckListWriteBlock _function = new DeckListWriteBlock(this, list, 0);
        return (List) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final BookmarkedBelowLevelPagingSource searchBookmarkedBelowLevel(final int maxLevel, final String query) {
        final BelowLevelSearchBinder _statement = new BelowLevelSearchBinder(query, maxLevel, 1);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND bookmark = 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new BookmarkedBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final CompletedBelowLevelPagingSource searchCompletedBelowLevel(final int maxLevel, final String query) {
        final LimitedSearchBinder _statement = new LimitedSearchBinder(query, maxLevel, 2);
        // The completed filter combines with level < maxLevel. A maxLevel at or below every deck's
        // level yields an empty page.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND completed = 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CompletedBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final int updateOverrideLevelByTitle(final int overrideLevel, final String title) {
        final TitleValueWriteBlock _function = new TitleValueWriteBlock(title, overrideLevel, 1);
        return (Integer) DBUtil.performBlocking(this.__db, false, true, _function);
    }

    @Override
    public final HighLevelBelowLevelPagingSource searchHighLevelBelowLevel(final int maxLevel, final String query) {
        final DeckSearchBinder _statement = new DeckSearchBinder(query, maxLevel, 4);
        // With level >= 5 and level < maxLevel both applied, a maxLevel of 5 or less yields no
        // rows.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND level >= 5\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new HighLevelBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final CollectionDecksPagingSource listCollectionDecks(final String collection, final String query, final String sortOrder) {
        final CollectionSortBinder _statement = new CollectionSortBinder(1, collection, query, sortOrder);
        // The sort key is bound into three CASE terms. For a known key only one term is non-null,
        // so only that term orders the rows. COLLATE NOCASE and ASC apply only to the last term,
        // so a 'title' sort uses the column's own collation rather than NOCASE. Any other key
        // leaves all three terms NULL on every row, so the row order is undefined. Unlike the
        // search queries, this one has no LIMIT.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed, creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (collection = (?) AND title LIKE '%' || (?) || '%') AND module = 0\nORDER BY\n  case when (?) = 'title' then title end,\n  case when (?) = 'last-modified' then lastModified end,\n  case when (?) = 'creation-time' then id end\nCOLLATE NOCASE ASC\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CollectionDecksPagingSource(this, _query, db, tables);
    }

    @Override
    public final OthersLowLevelBelowLevelPagingSource searchOthersLowLevelBelowLevel(final int maxLevel, final String creator, final String query) {
        final CreatorQueryBinder _statement = new CreatorQueryBinder(query, maxLevel, 1, creator);
        // Placeholders in order are query, query, maxLevel, creator and limit. Both level bounds
        // apply, so a maxLevel above 5 narrows nothing beyond level < 5. A null creator makes
        // creator != NULL never true, so the page is empty.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND level < 5\n AND creator != (?)\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new OthersLowLevelBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final Deck findById(final long id) {
        final FindByIdBlock _function = new FindByIdBlock(id);
        return (Deck) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final RecommendedBelowLevelPagingSource searchRecommendedBelowLevel(final int maxLevel, final String query) {
        final LimitedSearchBinder _statement = new LimitedSearchBinder(query, maxLevel, 1);
        // Recommended decks are ordered by title ignoring ASCII case, like searchAlphabetical,
        // rather than by access time.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND recommended = 1\n AND module = 0\nORDER BY title COLLATE NOCASE ASC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new RecommendedBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final AnnotatedBelowLevelPagingSource searchAnnotatedBelowLevel(final int maxLevel, final String query) {
        final FlagSearchBinder _statement = new FlagSearchBinder(query, maxLevel, 1);
        // The filter repeats the EXISTS subquery from the select list rather than naming the
        // annotated alias. Both must test the same annotation condition.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND EXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1)\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new AnnotatedBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final ReadingBelowLevelPagingSource searchReadingBelowLevel(final int maxLevel, final String query) {
        final BelowLevelSearchBinder _statement = new BelowLevelSearchBinder(query, maxLevel, 2);
        // A deck flagged both reading and completed is left out. A deck whose completed is NULL is
        // also dropped, since NULL != 1 is not true.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < (?)\n AND reading = 1\n AND completed != 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new ReadingBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final AlphabeticalBelowLevelPagingSource searchAlphabeticalBelowLevel(final int maxLevel, final String query) {
        final LimitedSearchBinder _statement = new LimitedSearchBinder(query, maxLevel, 0);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n   AND level < (?)\n   AND module = 0\nORDER BY title COLLATE NOCASE ASC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new AlphabeticalBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final ModuleDecksPagingSource listModuleDecks(final String collection, final String query, final String sortOrder) {
        final CollectionSortBinder _statement = new CollectionSortBinder(0, collection, query, sortOrder);
        // Module decks (module = 1) take their level from the Module table instead of Collection.
        // Only this listing and listModuleDecksBelowLevel return them; every other query here
        // filters on module = 0. The tables array below names Module for the same reason.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed, creator,\nmax((SELECT level FROM Module WHERE module.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (collection = (?) AND title LIKE '%' || (?) || '%') AND module = 1\nORDER BY\n  case when (?) = 'title' then title end,\n  case when (?) = 'last-modified' then lastModified end,\n  case when (?) = 'creation-time' then id end\nCOLLATE NOCASE ASC\n",
                _statement);
        final String[] tables = {"Module", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new ModuleDecksPagingSource(this, _query, db, tables);
    }

    @Override
    public final List<String> getAllTitles() {
        final TitleListBlock _function = new TitleListBlock(1);
        return (List) DBUtil.performBlocking(this.__db, true, false, _function);
    }

    @Override
    public final NewestPagingSource searchNewest(final int limit, final String query) {
        final DeckSearchBinder _statement = new DeckSearchBinder(query, limit, 1);
        // Sorted by id, highest first, and capped by the bound limit. Unlike the alphabetical
        // queries, title case plays no part in the order.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')  AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new NewestPagingSource(this, _query, db, tables);
    }

    @Override
    public final BookmarkedPagingSource searchBookmarked(final int limit, final String query) {
        final DeckSearchBinder _statement = new DeckSearchBinder(query, limit, 2);
        // Bookmarked decks come back most recently accessed first. Decks with equal lastAccessed
        // come back in no defined order.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n   AND bookmark = 1\n   AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new BookmarkedPagingSource(this, _query, db, tables);
    }

    @Override
    public final CompletedPagingSource searchCompleted(final int limit, final String query) {
        final FlagSearchBinder _statement = new FlagSearchBinder(query, limit, 2);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND completed = 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CompletedPagingSource(this, _query, db, tables);
    }

    @Override
    public final HighLevelPagingSource searchHighLevel(final int limit, final String query) {
        final LimitedSearchBinder _statement = new LimitedSearchBinder(query, limit, 3);
        // This is the same bound of 5 as the "others" queries use from the other side. A deck with
        // a NULL level appears in neither list.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level >= 5\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new HighLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final CollectionDecksBelowLevelPagingSource listCollectionDecksBelowLevel(final String collection, final String query, final String sortOrder) {
        final CollectionLevelSortBinder _statement = new CollectionLevelSortBinder(1, collection, query, sortOrder);
        // This query has a level < (?) placeholder but takes no maxLevel argument. The binder
        // supplies all of its values from collection, query and sortOrder, with sortOrder filling
        // the three CASE placeholders.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (collection = (?) AND title LIKE '%' || (?) || '%')\n  AND level < (?)\n  AND module = 0\nORDER BY\n  case when (?) = 'title' then title end,\n  case when (?) = 'last-modified' then lastModified end,\n  case when (?) = 'creation-time' then id end\nCOLLATE NOCASE ASC\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new CollectionDecksBelowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final OthersLowLevelPagingSource searchOthersLowLevel(final int limit, final String creator, final String query) {
        final ExcludedCreatorBinder _statement = new ExcludedCreatorBinder(limit, query, creator);
        // Placeholders in order are query, query, creator and limit. The level < 5 bound here
        // pairs with level >= 5 in the high-level queries, which split decks at the same value.
        // Change both together.
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND level < 5\n AND creator != (?)\n AND module = 0\nORDER BY id DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new OthersLowLevelPagingSource(this, _query, db, tables);
    }

    @Override
    public final RecommendedPagingSource searchRecommended(final int limit, final String query) {
        final FlagSearchBinder _statement = new FlagSearchBinder(query, limit, 0);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND recommended = 1\n AND module = 0\nORDER BY title COLLATE NOCASE ASC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new RecommendedPagingSource(this, _query, db, tables);
    }

    @Override
    public final AnnotatedPagingSource searchAnnotated(final int limit, final String query) {
        final AnnotatedSearchBinder _statement = new AnnotatedSearchBinder(query, limit);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND EXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1)\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new AnnotatedPagingSource(this, _query, db, tables);
    }

    @Override
    public final ReadingPagingSource searchReading(final int limit, final String query) {
        final DeckSearchBinder _statement = new DeckSearchBinder(query, limit, 3);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Collection WHERE collection.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (title LIKE '%' || (?) || '%' OR tags LIKE '%' || (?) || '%')\n AND reading = 1\n AND completed != 1\n AND module = 0\nORDER BY lastAccessed DESC LIMIT (?)\n",
                _statement);
        final String[] tables = {"Collection", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new ReadingPagingSource(this, _query, db, tables);
    }

    @Override
    public final ModuleDecksBelowLevelPagingSource listModuleDecksBelowLevel(final String collection, final String query, final String sortOrder) {
        final CollectionLevelSortBinder _statement = new CollectionLevelSortBinder(0, collection, query, sortOrder);
        final RoomRawQuery _query = new RoomRawQuery("SELECT id, lastModified, collection, icon, image, tags, title, bookmark, completed, reading, recommended, lastAccessed,creator,\nmax((SELECT level FROM Module WHERE module.title == deck.collection), level) AS level, module, overrideLevel,\nEXISTS(SELECT 1 FROM annotation WHERE annotation.deckId = deck.id LIMIT 1) AS annotated FROM deck\nWHERE (collection = (?) AND title LIKE '%' || (?) || '%')\n  AND level < (?)\n  AND module = 1\nORDER BY\n  case when (?) = 'title' then title end,\n  case when (?) = 'last-modified' then lastModified end,\n  case when (?) = 'creation-time' then id end\nCOLLATE NOCASE ASC\n",
                _statement);
        final String[] tables = {"Module", "annotation", "deck"};
        final Database_Impl db = this.__db;
        return new ModuleDecksBelowLevelPagingSource(this, _query, db, tables);
    }
}
