/*
 * Turns a raw Room query into a list of entities, as a block that runs on an open
 * SQLiteConnection. Every mapper keeps one order: prepare the SQL, apply the query's binding
 * function, step through the rows building one object each, and close the statement in finally.
 * Positional mappers read fixed column numbers and depend on the SELECT's column order; name-based
 * mappers resolve each column index once before the loop and throw if a name is absent. The public
 * invoke picks one mapper from queryIndex and passes any checked exception on unchanged.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Runs queryConfig.getSql() with queryConfig.getBindingFunction() applied and maps every row into a new ArrayList.
 * queryIndex picks the row mapping: 0 builds SavedNote, 1 to 5 all build ModuleEntity, 6 and 7
 * build MarketItem, 8 builds ItemRecord, and any other value builds News.
 */
public final class QueryRowMapper implements Function1 {
    /**
     * Supplies both the SQL and its binding function; each call reads them again, so the same
     * mapper can run repeatedly for the same query.
     */
    public final RoomRawQuery queryConfig;
    /**
     * Fixed at construction, so one instance always maps to the same entity type.
     */
    public final int queryIndex;

    public QueryRowMapper(RoomRawQuery querySpec, int index) {
        this.queryIndex = index;
        this.queryConfig = querySpec;
    }

    /**
     * Positional ModuleEntity mapper used for indexes 1 to 5: it reads columns 0 to 16 by number,
     * so the SELECT must list exactly these fields in this order; a reordered projection puts
     * values into the wrong fields, since no column name is checked.
     */
    private final Object invoke2(SQLiteConnection db) throws Exception {
        RoomRawQuery query = this.queryConfig;
        // prepare compiles the SQL on the given connection; the connection belongs to the caller
        // and is not closed here.
        SQLiteStatement rawQuery = db.prepare(query.getSql());
        // Binding happens before the loop so every placeholder holds its value when step runs the
        // statement.
        query.getBindingFunction().invoke(rawQuery);
        try {
            ArrayList result = new ArrayList();
            // Each true from step yields one row; a query with no rows leaves the list empty
            // rather than null.
            while (rawQuery.step()) {
                ModuleEntity item = new ModuleEntity();
                item.setId((int) rawQuery.getLong(0));
                // isNull is checked first so a NULL stays null instead of being read as a number;
                // the boxed Long keeps that distinction.
                item.createdAt = rawQuery.isNull(1) ? null : Long.valueOf(rawQuery.getLong(1));
                item.title = rawQuery.isNull(2) ? null : rawQuery.getText(2);
                item.icon = rawQuery.isNull(3) ? null : rawQuery.getText(3);
                item.image = rawQuery.isNull(4) ? null : rawQuery.getText(4);
                item.category = rawQuery.isNull(5) ? null : rawQuery.getText(5);
                item.collection = rawQuery.isNull(6) ? null : rawQuery.getText(6);
                // Flags are read without a NULL check and cast to int before the compare: 1 or 2
                // gives true, 0 gives false, and a long such as 4294967296 truncates to 0 and also
                // gives false.
                item.writable = (int) rawQuery.getLong(7) != 0;
                item.bookmark = (int) rawQuery.getLong(8) != 0;
                item.completed = (int) rawQuery.getLong(9) != 0;
                item.hidden = (int) rawQuery.getLong(10) != 0;
                item.updatedAt = rawQuery.isNull(11) ? null : Long.valueOf(rawQuery.getLong(11));
                item.subtitle = rawQuery.isNull(12) ? null : rawQuery.getText(12);
                // level and total are plain ints read with no NULL check.
                item.level = (int) rawQuery.getLong(13);
                item.visible = (int) rawQuery.getLong(14) != 0;
                item.total = (int) rawQuery.getLong(15);
                item.locked = (int) rawQuery.getLong(16) != 0;
                result.add(item);
            }
            // The list is returned before finally runs, so the caller receives it after the
            // statement is closed.
            return result;
        } finally {
            // Closing in finally releases the statement even when a getter throws mid-row; rows
            // already built are dropped along with the exception.
            rawQuery.close();
        }
    }

    /**
     * Name-based MarketItem mapper for index 6: all thirteen column indexes are resolved before
     * the first step, so a projection missing any of these names throws before any row is read,
     * while column order in the SELECT does not matter.
     */
    private final Object invoke6(SQLiteConnection db) throws Exception {
        RoomRawQuery query = this.queryConfig;
        SQLiteStatement rawQuery = db.prepare(query.getSql());
        query.getBindingFunction().invoke(rawQuery);
        try {
            // The name is matched with its hyphen, so the result column must be named product-id
            // exactly.
            int productIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "product-id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "title");
            int imageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "image");
            int fileColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "file");
            int creatorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "creator");
            int descColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "desc");
            int decksColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "decks");
            int tagsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "tags");
            int collectionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "collection");
            int updatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "updated");
            int moduleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "module");
            int priceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "price");
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "id");
            ArrayList result = new ArrayList();
            while (rawQuery.step()) {
                MarketItem item = new MarketItem();
                // Text columns keep null for NULL, so the MarketItem setters may receive null.
                item.setProductId(rawQuery.isNull(productIdColumn) ? null : rawQuery.getText(productIdColumn));
                item.setTitle(rawQuery.isNull(titleColumn) ? null : rawQuery.getText(titleColumn));
                item.setImage(rawQuery.isNull(imageColumn) ? null : rawQuery.getText(imageColumn));
                item.setFile(rawQuery.isNull(fileColumn) ? null : rawQuery.getText(fileColumn));
                item.setCreator(rawQuery.isNull(creatorColumn) ? null : rawQuery.getText(creatorColumn));
                item.setDesc(rawQuery.isNull(descColumn) ? null : rawQuery.getText(descColumn));
                item.setDecks(rawQuery.isNull(decksColumn) ? null : rawQuery.getText(decksColumn));
                item.setTags(rawQuery.isNull(tagsColumn) ? null : rawQuery.getText(tagsColumn));
                item.setCollection(rawQuery.isNull(collectionColumn) ? null : rawQuery.getText(collectionColumn));
                // updated is taken as a long with no NULL check, unlike the text fields above it.
                item.setUpdated(rawQuery.getLong(updatedColumn));
                // module becomes true for any nonzero value left after the int cast.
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
     * Same thirteen columns and the same MarketItem mapping as invoke6, reached for index 7; for a
     * given query both indexes produce the same field values.
     */
    private final Object invoke7(SQLiteConnection db) throws Exception {
        RoomRawQuery query = this.queryConfig;
        SQLiteStatement rawQuery = db.prepare(query.getSql());
        query.getBindingFunction().invoke(rawQuery);
        try {
            int productIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "product-id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "title");
            int imageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "image");
            int fileColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "file");
            int creatorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "creator");
            int descColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "desc");
            int decksColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "decks");
            int tagsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "tags");
            int collectionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "collection");
            int updatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "updated");
            int moduleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "module");
            int priceColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "price");
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "id");
            ArrayList result = new ArrayList();
            while (rawQuery.step()) {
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
     * Positional ItemRecord mapper for index 8, reading columns 0 to 7 by number, so the SELECT
     * must match this order and count.
     */
    private final Object invoke8(SQLiteConnection db) throws Exception {
        RoomRawQuery query = this.queryConfig;
        SQLiteStatement rawQuery = db.prepare(query.getSql());
        query.getBindingFunction().invoke(rawQuery);
        try {
            ArrayList result = new ArrayList();
            while (rawQuery.step()) {
                ItemRecord item = new ItemRecord();
                item.setId((int) rawQuery.getLong(0));
                item.title = rawQuery.isNull(1) ? null : rawQuery.getText(1);
                item.image = rawQuery.isNull(2) ? null : rawQuery.getText(2);
                item.category = rawQuery.isNull(3) ? null : rawQuery.getText(3);
                item.level = (int) rawQuery.getLong(4);
                item.writable = (int) rawQuery.getLong(5) != 0;
                item.rank = (int) rawQuery.getLong(6);
                item.count = (int) rawQuery.getLong(7);
                result.add(item);
            }
            return result;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Name-based SavedNote mapper for index 0; it overloads invoke, and the public invoke reaches
     * it because the cast to SQLiteConnection makes this overload the more specific match.
     */
    private final Object invoke(SQLiteConnection db) throws Exception {
        RoomRawQuery query = this.queryConfig;
        SQLiteStatement rawQuery = db.prepare(query.getSql());
        query.getBindingFunction().invoke(rawQuery);
        try {
            // c to c10 hold the column indexes for question through note, in that order.
            int c = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "question");
            int c2 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "answer");
            int c3 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "bookmark");
            int c4 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "deckID");
            int c5 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "annotations");
            int c6 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "type");
            int c7 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "colors");
            int c8 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "order");
            int c9 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "quiz");
            int c10 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "note");
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "id");
            int deckTitle = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "deckTitle");
            int collectionTitle = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "collectionTitle");
            ArrayList result = new ArrayList();
            while (rawQuery.step()) {
                SavedNote item = new SavedNote();
                item.question = rawQuery.isNull(c) ? null : rawQuery.getText(c);
                item.answer = rawQuery.isNull(c2) ? null : rawQuery.getText(c2);
                item.bookmark = (int) rawQuery.getLong(c3) != 0;
                // deckId keeps the full long, unlike type and order, which are cast to int.
                item.deckId = rawQuery.getLong(c4);
                item.annotations = rawQuery.isNull(c5) ? null : rawQuery.getText(c5);
                item.type = (int) rawQuery.getLong(c6);
                // The raw text, or null for a NULL column, is handed to Colors.fromString; the
                // same pattern feeds Quiz and Note below.
                item.colors = Colors.fromString(rawQuery.isNull(c7) ? null : rawQuery.getText(c7));
                item.order = (int) rawQuery.getLong(c8);
                // the quiz column is parsed but not stored
                Quiz.fromString(rawQuery.isNull(c9) ? null : rawQuery.getText(c9));
                item.note = Note.fromString(rawQuery.isNull(c10) ? null : rawQuery.getText(c10));
                // id goes through setId after the other fields, cast from the long column value to
                // int.
                item.setId((int) rawQuery.getLong(idColumn));
                // deckTitle and collectionTitle here are column indexes, not the titles; the text
                // comes from the current row.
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
     * Name-based News mapper for queryIndex values with no case of their own, resolving six
     * columns before the loop.
     */
    private final Object readNews(SQLiteConnection db) throws Exception {
        RoomRawQuery query = this.queryConfig;
        SQLiteStatement rawQuery = db.prepare(query.getSql());
        query.getBindingFunction().invoke(rawQuery);
        try {
            // type is read as text here, while the SavedNote mapper reads its type column as an
            // integer.
            int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "type");
            int messageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "message");
            int fileColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "file");
            int updatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "updated");
            int hiddenColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "hidden");
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "id");
            ArrayList result = new ArrayList();
            while (rawQuery.step()) {
                News news = new News();
                news.setType(rawQuery.isNull(typeColumn) ? null : rawQuery.getText(typeColumn));
                news.setMessage(rawQuery.isNull(messageColumn) ? null : rawQuery.getText(messageColumn));
                news.setFile(rawQuery.isNull(fileColumn) ? null : rawQuery.getText(fileColumn));
                // updated is read as a long and hidden as nonzero-is-true, neither with a NULL
                // check.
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
     * readNews. The cast to SQLiteConnection sits inside each try, so a wrong argument type is rethrown
     * the same way.
     */
    @Override
    public final Object invoke(Object obj) {
        // Indexes 1 to 5 all run invoke2, so among those the number selects no different mapping;
        // for example ItemListAltFlow passes 4 and CardListFlow2 passes 0, while 9 or -1 reach
        // readNews.
        switch (queryIndex) {
            case 0:
                try {
                    // A connection of any other type throws ClassCastException here, which the
                    // catch rethrows as is.
                    return invoke((SQLiteConnection) obj);
                } catch (Exception e) {
                    // The throw keyword only satisfies the compiler: rethrowUnchecked throws
                    // before returning, so the original exception, checked or not, leaves invoke
                    // unchanged.
                    throw rethrowUnchecked(e);
                }
            case 1:
                try {
                    return invoke2((SQLiteConnection) obj);
                } catch (Exception e2) {
                    throw rethrowUnchecked(e2);
                }
            case 2:
                try {
                    return invoke2((SQLiteConnection) obj);
                } catch (Exception e3) {
                    throw rethrowUnchecked(e3);
                }
            case 3:
                try {
                    return invoke2((SQLiteConnection) obj);
                } catch (Exception e4) {
                    throw rethrowUnchecked(e4);
                }
            case 4:
                try {
                    return invoke2((SQLiteConnection) obj);
                } catch (Exception e5) {
                    throw rethrowUnchecked(e5);
                }
            case 5:
                try {
                    return invoke2((SQLiteConnection) obj);
                } catch (Exception e6) {
                    throw rethrowUnchecked(e6);
                }
            case 6:
                try {
                    return invoke6((SQLiteConnection) obj);
                } catch (Exception e7) {
                    throw rethrowUnchecked(e7);
                }
            case 7:
                try {
                    return invoke7((SQLiteConnection) obj);
                } catch (Exception e8) {
                    throw rethrowUnchecked(e8);
                }
            case 8:
                try {
                    return invoke8((SQLiteConnection) obj);
                } catch (Exception e9) {
                    throw rethrowUnchecked(e9);
                }
            default:
                try {
                    return readNews((SQLiteConnection) obj);
                } catch (Exception e10) {
                    throw rethrowUnchecked(e10);
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased at runtime,
        // so the Throwable is thrown as its real type without a throws clause on invoke; the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
