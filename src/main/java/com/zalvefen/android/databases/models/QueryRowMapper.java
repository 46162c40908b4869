package com.zalvefen.android.databases.models;

import dbutil.ColumnLookup;
import functions.DbBlock;
import java.util.ArrayList;
import app.work.QuerySpec;
import sqlite.Connection;
import sqlite.Cursor2;

/**
 * Runs queryConfig.sql with queryConfig.binder applied and maps every row into a new ArrayList.
 * queryIndex picks the row mapping: 0 builds SavedNote, 1 to 5 all build ModuleEntity, 6 and 7
 * build MarketItem, 8 builds ItemRecord, and any other value builds News.
 */
public final class QueryRowMapper implements DbBlock {
    public final QuerySpec queryConfig;
    public final int queryIndex;

    public QueryRowMapper(QuerySpec querySpec, int index) {
        this.queryIndex = index;
        this.queryConfig = querySpec;
    }

    /**
     * Reads columns by position 0 to 16. The SQL must select them in exactly this order, or values
     * land in the wrong fields without any error.
     */
    private final Object invoke2(Connection db) throws Exception {
        QuerySpec query = this.queryConfig;
        Cursor2 rawQuery = db.prepare(query.sql);
        query.binder.invoke(rawQuery);
        try {
            ArrayList result = new ArrayList();
            // A query with no rows returns an empty list, never null.
            while (rawQuery.moveToNext()) {
                ModuleEntity item = new ModuleEntity();
                // The id is read as a long and narrowed to int.
                item.setId((int) rawQuery.getLong(0));
                item.created_at = rawQuery.isNull(1) ? null : Long.valueOf(rawQuery.getLong(1));
                item.product_id = rawQuery.isNull(2) ? null : rawQuery.getText(2);
                item.title = rawQuery.isNull(3) ? null : rawQuery.getText(3);
                item.summary = rawQuery.isNull(4) ? null : rawQuery.getText(4);
                item.desc = rawQuery.isNull(5) ? null : rawQuery.getText(5);
                item.image = rawQuery.isNull(6) ? null : rawQuery.getText(6);
                // The cast to int happens before the != 0 test, so only the low 32 bits decide the
                // flag. For example, 4294967296 (2^32) narrows to 0 and reads as false.
                item.downloaded = (int) rawQuery.getLong(7) != 0;
                item.favorite = (int) rawQuery.getLong(8) != 0;
                item.hidden = (int) rawQuery.getLong(9) != 0;
                item.completed = (int) rawQuery.getLong(10) != 0;
                item.size = rawQuery.isNull(11) ? null : Long.valueOf(rawQuery.getLong(11));
                item.sizeFormat = rawQuery.isNull(12) ? null : rawQuery.getText(12);
                item.special = (int) rawQuery.getLong(13);
                item.locked = (int) rawQuery.getLong(14) != 0;
                item.module_id = (int) rawQuery.getLong(15);
                item.purchased = (int) rawQuery.getLong(16) != 0;
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed whether mapping finishes or throws partway through a row.
            rawQuery.close();
        }
    }

    /**
     * Column indexes are looked up by name once, before the loop. Select order does not matter
     * here, but names must match exactly, including "product-id".
     */
    private final Object invoke6(Connection db) throws Exception {
        QuerySpec query = this.queryConfig;
        Cursor2 rawQuery = db.prepare(query.sql);
        query.binder.invoke(rawQuery);
        try {
            int productIdColumn = ColumnLookup.indexOf(rawQuery, "product-id");
            int titleColumn = ColumnLookup.indexOf(rawQuery, "title");
            int imageColumn = ColumnLookup.indexOf(rawQuery, "image");
            int fileColumn = ColumnLookup.indexOf(rawQuery, "file");
            int creatorColumn = ColumnLookup.indexOf(rawQuery, "creator");
            int descColumn = ColumnLookup.indexOf(rawQuery, "desc");
            int decksColumn = ColumnLookup.indexOf(rawQuery, "decks");
            int tagsColumn = ColumnLookup.indexOf(rawQuery, "tags");
            int collectionColumn = ColumnLookup.indexOf(rawQuery, "collection");
            int updatedColumn = ColumnLookup.indexOf(rawQuery, "updated");
            int moduleColumn = ColumnLookup.indexOf(rawQuery, "module");
            int priceColumn = ColumnLookup.indexOf(rawQuery, "price");
            int idColumn = ColumnLookup.indexOf(rawQuery, "id");
            ArrayList result = new ArrayList();
            while (rawQuery.moveToNext()) {
                MarketItem item = new MarketItem();
                item.setProductId(rawQuery.isNull(productIdColumn) ? null : rawQuery.getText(productIdColumn));
                item.setTitle(rawQuery.isNull(titleColumn) ? null : rawQuery.getText(titleColumn));
                item.setImage(rawQuery.isNull(imageColumn) ? null : rawQuery.getText(imageColumn));
                item.setFile(rawQuery.isNull(fileColumn) ? null : rawQuery.getText(fileColumn));
                item.setCreator(rawQuery.isNull(creatorColumn) ? null : rawQuery.getText(creatorColumn));
                item.setDesc(rawQuery.isNull(descColumn) ? null : rawQuery.getText(descColumn));
                item.setDecks(rawQuery.isNull(decksColumn) ? null : rawQuery.getText(decksColumn));
                item.setTags(rawQuery.isNull(tagsColumn) ? null : rawQuery.getText(tagsColumn));
                item.setCollection(rawQuery.isNull(collectionColumn) ? null : rawQuery.getText(collectionColumn));
                item.setUpdated(rawQuery.getLong(updatedColumn));
                item.setModule((int) rawQuery.getLong(moduleColumn) != 0);
                item.setPrice((int) rawQuery.getLong(priceColumn));
                item.setId((int) rawQuery.getLong(idColumn));
                result.add(item);
            }
            return result;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Same mapping as invoke6, reached through queryIndex 7. Change both methods together if the
     * two indexes should keep producing identical MarketItem rows.
     */
    private final Object invoke7(Connection db) throws Exception {
        QuerySpec query = this.queryConfig;
        Cursor2 rawQuery = db.prepare(query.sql);
        query.binder.invoke(rawQuery);
        try {
            int productIdColumn = ColumnLookup.indexOf(rawQuery, "product-id");
            int titleColumn = ColumnLookup.indexOf(rawQuery, "title");
            int imageColumn = ColumnLookup.indexOf(rawQuery, "image");
            int fileColumn = ColumnLookup.indexOf(rawQuery, "file");
            int creatorColumn = ColumnLookup.indexOf(rawQuery, "creator");
            int descColumn = ColumnLookup.indexOf(rawQuery, "desc");
            int decksColumn = ColumnLookup.indexOf(rawQuery, "decks");
            int tagsColumn = ColumnLookup.indexOf(rawQuery, "tags");
            int collectionColumn = ColumnLookup.indexOf(rawQuery, "collection");
            int updatedColumn = ColumnLookup.indexOf(rawQuery, "updated");
            int moduleColumn = ColumnLookup.indexOf(rawQuery, "module");
            int priceColumn = ColumnLookup.indexOf(rawQuery, "price");
            int idColumn = ColumnLookup.indexOf(rawQuery, "id");
            ArrayList result = new ArrayList();
            while (rawQuery.moveToNext()) {
                MarketItem item = new MarketItem();
                item.setProductId(rawQuery.isNull(productIdColumn) ? null : rawQuery.getText(productIdColumn));
                item.setTitle(rawQuery.isNull(titleColumn) ? null : rawQuery.getText(titleColumn));
                item.setImage(rawQuery.isNull(imageColumn) ? null : rawQuery.getText(imageColumn));
                item.setFile(rawQuery.isNull(fileColumn) ? null : rawQuery.getText(fileColumn));
                item.setCreator(rawQuery.isNull(creatorColumn) ? null : rawQuery.getText(creatorColumn));
                item.setDesc(rawQuery.isNull(descColumn) ? null : rawQuery.getText(descColumn));
                item.setDecks(rawQuery.isNull(decksColumn) ? null : rawQuery.getText(decksColumn));
                item.setTags(rawQuery.isNull(tagsColumn) ? null : rawQuery.getText(tagsColumn));
                item.setCollection(rawQuery.isNull(collectionColumn) ? null : rawQuery.getText(collectionColumn));
                item.setUpdated(rawQuery.getLong(updatedColumn));
                item.setModule((int) rawQuery.getLong(moduleColumn) != 0);
                item.setPrice((int) rawQuery.getLong(priceColumn));
                item.setId((int) rawQuery.getLong(idColumn));
                result.add(item);
            }
            return result;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Reads columns by position 0 to 7 into ItemRecord, so the select list must keep that order.
     */
    private final Object invoke8(Connection db) throws Exception {
        QuerySpec query = this.queryConfig;
        Cursor2 rawQuery = db.prepare(query.sql);
        query.binder.invoke(rawQuery);
        try {
            ArrayList result = new ArrayList();
            while (rawQuery.moveToNext()) {
                ItemRecord item = new ItemRecord();
                item.setId((int) rawQuery.getLong(0));
                item.title = rawQuery.isNull(1) ? null : rawQuery.getText(1);
                item.desc = rawQuery.isNull(2) ? null : rawQuery.getText(2);
                item.file = rawQuery.isNull(3) ? null : rawQuery.getText(3);
                // updated is narrowed to int here, while the MarketItem and News mappings keep it
                // as a long.
                item.updated = (int) rawQuery.getLong(4);
                item.hidden = (int) rawQuery.getLong(5) != 0;
                item.achievements = (int) rawQuery.getLong(6);
                item.badges = (int) rawQuery.getLong(7);
                result.add(item);
            }
            return result;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Maps SavedNote rows by column name. colors and note always go through fromString, which
     * receives null when the column is NULL.
     */
    private final Object invoke(Connection db) throws Exception {
        QuerySpec query = this.queryConfig;
        Cursor2 rawQuery = db.prepare(query.sql);
        query.binder.invoke(rawQuery);
        try {
            int c = ColumnLookup.indexOf(rawQuery, "question");
            int c2 = ColumnLookup.indexOf(rawQuery, "answer");
            int c3 = ColumnLookup.indexOf(rawQuery, "bookmark");
            int c4 = ColumnLookup.indexOf(rawQuery, "deckID");
            int c5 = ColumnLookup.indexOf(rawQuery, "annotations");
            int c6 = ColumnLookup.indexOf(rawQuery, "type");
            int c7 = ColumnLookup.indexOf(rawQuery, "colors");
            int c8 = ColumnLookup.indexOf(rawQuery, "order");
            int c9 = ColumnLookup.indexOf(rawQuery, "quiz");
            int c10 = ColumnLookup.indexOf(rawQuery, "note");
            int idColumn = ColumnLookup.indexOf(rawQuery, "id");
            int deckTitle = ColumnLookup.indexOf(rawQuery, "deckTitle");
            int collectionTitle = ColumnLookup.indexOf(rawQuery, "collectionTitle");
            ArrayList result = new ArrayList();
            while (rawQuery.moveToNext()) {
                SavedNote item = new SavedNote();
                item.question = rawQuery.isNull(c) ? null : rawQuery.getText(c);
                item.answer = rawQuery.isNull(c2) ? null : rawQuery.getText(c2);
                item.bookmark = (int) rawQuery.getLong(c3) != 0;
                // deckID keeps the full long, while id below is narrowed to int.
                item.deckID = rawQuery.getLong(c4);
                item.annotations = rawQuery.isNull(c5) ? null : rawQuery.getText(c5);
                item.type = (int) rawQuery.getLong(c6);
                item.colors = Colors.fromString(rawQuery.isNull(c7) ? null : rawQuery.getText(c7));
                item.order = (int) rawQuery.getLong(c8);
                // the quiz column is parsed but not stored
                Quiz.fromString(rawQuery.isNull(c9) ? null : rawQuery.getText(c9));
                item.note = Note.fromString(rawQuery.isNull(c10) ? null : rawQuery.getText(c10));
                item.setId((int) rawQuery.getLong(idColumn));
                item.deckTitle = rawQuery.isNull(deckTitle) ? null : rawQuery.getText(deckTitle);
                item.collectionTitle = rawQuery.isNull(collectionTitle) ? null : rawQuery.getText(collectionTitle);
                result.add(item);
            }
            return result;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Maps News rows by column name. The hidden flag uses the same int-then-nonzero test as the
     * other flags.
     */
    private final Object readNews(Connection db) throws Exception {
        QuerySpec query = this.queryConfig;
        Cursor2 rawQuery = db.prepare(query.sql);
        query.binder.invoke(rawQuery);
        try {
            int typeColumn = ColumnLookup.indexOf(rawQuery, "type");
            int messageColumn = ColumnLookup.indexOf(rawQuery, "message");
            int fileColumn = ColumnLookup.indexOf(rawQuery, "file");
            int updatedColumn = ColumnLookup.indexOf(rawQuery, "updated");
            int hiddenColumn = ColumnLookup.indexOf(rawQuery, "hidden");
            int idColumn = ColumnLookup.indexOf(rawQuery, "id");
            ArrayList result = new ArrayList();
            while (rawQuery.moveToNext()) {
                News news = new News();
                news.setType(rawQuery.isNull(typeColumn) ? null : rawQuery.getText(typeColumn));
                news.setMessage(rawQuery.isNull(messageColumn) ? null : rawQuery.getText(messageColumn));
                news.setFile(rawQuery.isNull(fileColumn) ? null : rawQuery.getText(fileColumn));
                news.setUpdated(rawQuery.getLong(updatedColumn));
                news.setHidden((int) rawQuery.getLong(hiddenColumn) != 0);
                news.setId((int) rawQuery.getLong(idColumn));
                result.add(news);
            }
            return result;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Dispatches on queryIndex. Any value outside 0 to 8, including a negative one, falls to
     * readNews. The cast to Connection sits inside each try, so a wrong argument type is rethrown
     * the same way.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (queryIndex) {
            case 0:
                try {
                    return invoke((Connection) obj);
                } catch (Exception e) {
                    // rethrowUnchecked always throws. The outer throw only satisfies the compiler,
                    // because the method never returns normally.
                    throw rethrowUnchecked(e);
                }
            case 1:
                try {
                    return invoke2((Connection) obj);
                } catch (Exception e2) {
                    throw rethrowUnchecked(e2);
                }
            case 2:
                try {
                    return invoke2((Connection) obj);
                } catch (Exception e3) {
                    throw rethrowUnchecked(e3);
                }
            case 3:
                try {
                    return invoke2((Connection) obj);
                } catch (Exception e4) {
                    throw rethrowUnchecked(e4);
                }
            case 4:
                try {
                    return invoke2((Connection) obj);
                } catch (Exception e5) {
                    throw rethrowUnchecked(e5);
                }
            case 5:
                try {
                    return invoke2((Connection) obj);
                } catch (Exception e6) {
                    throw rethrowUnchecked(e6);
                }
            case 6:
                try {
                    return invoke6((Connection) obj);
                } catch (Exception e7) {
                    throw rethrowUnchecked(e7);
                }
            case 7:
                try {
                    return invoke7((Connection) obj);
                } catch (Exception e8) {
                    throw rethrowUnchecked(e8);
                }
            case 8:
                try {
                    return invoke8((Connection) obj);
                } catch (Exception e9) {
                    throw rethrowUnchecked(e9);
                }
            default:
                try {
                    return readNews((Connection) obj);
                } catch (Exception e10) {
                    throw rethrowUnchecked(e10);
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates as-is, not
        // wrapped.
        throw (T) thrown;
    }
}
