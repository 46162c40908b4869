/*
 * Turns the rows of a Room raw query into a list of entity objects, with queryType choosing the
 * entity and the mapping. invoke receives an SQLiteConnection, prepares the request's SQL, runs
 * its binding function, and steps through every row, building one object per row. It then closes
 * the statement and returns an ArrayList. Type 0 gives CollectionEntity, and types 6 and 7 give
 * MarketItem, all read by column name. Types 1 to 5 give ModuleEntity and any other value gives
 * ItemRecord, both read by column position. Any throwable raised during this work leaves invoke
 * unchanged through sneakyThrow.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteStatementUtil;
import java.util.ArrayList;

public final class QueryRowsMapper implements Function1 {

    // Selects which row mapping invoke() applies.
    public final int queryType;

    /**
     * request.getSql() is passed to N0, and request.getBindingFunction() runs on each new statement before the first row is
     * read. The same request is reused on every invoke.
     */
    public final RoomRawQuery request;

    /**
     * Stores the query and the type as given; nothing is checked here, so a queryType outside 0 to
     * 7 is only noticed when invoke runs, and then selects the ItemRecord mapping.
     */
    public QueryRowsMapper(RoomRawQuery querySpec, int queryType) {
        this.queryType = queryType;
        this.request = querySpec;
    }

    /**
     * Maps rows to MarketItem objects by column name; invoke calls it for queryType 6.
     */
    private final Object readMarketItems(Object obj) throws Exception {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // A fresh statement is prepared on each call, so every invoke starts from the first row
        // and the same mapper can be run again.
        SQLiteStatement prepare = _connection.prepare(this.request.getSql());
        this.request.getBindingFunction().invoke(prepare);
        // Declared outside the try so the list is still in scope for the return after finally has
        // closed the statement.
        ArrayList arrayList;
        try {
            // Each index is resolved once, before any row is stepped. getColumnIndexOrThrow throws
            // if the result has no column of that name, so a query that omits a column fails
            // before any object is built.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "product-id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "image");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "creator");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "desc");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "decks");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tags");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "collection");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "updated");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "module");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "price");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
            // The list is created only after all thirteen columns are found; an empty result
            // leaves it empty, not null.
            arrayList = new ArrayList<>();
            // step() advances to the next row and returns false after the last one, which ends the
            // loop.
            while (prepare.step()) {
                MarketItem marketItem = new MarketItem();
                // Text columns keep SQL NULL as Java null by testing isNull first, rather than
                // reading text from a NULL cell.
                marketItem.setProductId(prepare.isNull(columnIndexOrThrow) ? null : prepare.getText(columnIndexOrThrow));
                marketItem.setTitle(prepare.isNull(columnIndexOrThrow2) ? null : prepare.getText(columnIndexOrThrow2));
                marketItem.setImage(prepare.isNull(columnIndexOrThrow3) ? null : prepare.getText(columnIndexOrThrow3));
                marketItem.setFile(prepare.isNull(columnIndexOrThrow4) ? null : prepare.getText(columnIndexOrThrow4));
                marketItem.setCreator(prepare.isNull(columnIndexOrThrow5) ? null : prepare.getText(columnIndexOrThrow5));
                marketItem.setDesc(prepare.isNull(columnIndexOrThrow6) ? null : prepare.getText(columnIndexOrThrow6));
                marketItem.setDecks(prepare.isNull(columnIndexOrThrow7) ? null : prepare.getText(columnIndexOrThrow7));
                marketItem.setTags(prepare.isNull(columnIndexOrThrow8) ? null : prepare.getText(columnIndexOrThrow8));
                marketItem.setCollection(prepare.isNull(columnIndexOrThrow9) ? null : prepare.getText(columnIndexOrThrow9));
                // updated is read as a full 64-bit long with no narrowing; a NULL cell reads as 0
                // under SQLite's integer conversion.
                marketItem.setUpdated(prepare.getLong(columnIndexOrThrow10));
                // module is true for any nonzero value after narrowing to int, so only the low 32
                // bits count. A stored 1 gives true and 0 gives false, while 4294967296 narrows to
                // 0 and gives false.
                marketItem.setModule((int) prepare.getLong(columnIndexOrThrow11) != 0);
                // price and id are narrowed from long to int, so values beyond the int range wrap;
                // a NULL cell reads as 0.
                marketItem.setPrice((int) prepare.getLong(columnIndexOrThrow12));
                marketItem.setId((int) prepare.getLong(columnIndexOrThrow13));
                arrayList.add(marketItem);
            }
        } finally {
            // Once the column lookup has begun, finally closes the statement whether the loop ends
            // normally or a read throws.
            prepare.close();
        }
        // Returns a mutable ArrayList in the order the rows came from the statement.
        return arrayList;
    }

    /**
     * Reached for queryType 7, the type MarketItemFlow passes. It prepares, binds and maps exactly
     * as readMarketItems does, reading the same thirteen named columns into MarketItem objects.
     */
    private final Object readPagedMarketItems(Object obj) throws Exception {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        SQLiteStatement prepare = _connection.prepare(this.request.getSql());
        this.request.getBindingFunction().invoke(prepare);
        ArrayList arrayList;
        try {
            // The names must match the result columns as the SQL labels them; an alias in the
            // select list changes the name that has to be looked up.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "product-id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "image");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "creator");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "desc");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "decks");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tags");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "collection");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "updated");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "module");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "price");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
            // With no rows this returns an empty list rather than null.
            arrayList = new ArrayList<>();
            while (prepare.step()) {
                MarketItem marketItem = new MarketItem();
                marketItem.setProductId(prepare.isNull(columnIndexOrThrow) ? null : prepare.getText(columnIndexOrThrow));
                marketItem.setTitle(prepare.isNull(columnIndexOrThrow2) ? null : prepare.getText(columnIndexOrThrow2));
                marketItem.setImage(prepare.isNull(columnIndexOrThrow3) ? null : prepare.getText(columnIndexOrThrow3));
                marketItem.setFile(prepare.isNull(columnIndexOrThrow4) ? null : prepare.getText(columnIndexOrThrow4));
                marketItem.setCreator(prepare.isNull(columnIndexOrThrow5) ? null : prepare.getText(columnIndexOrThrow5));
                marketItem.setDesc(prepare.isNull(columnIndexOrThrow6) ? null : prepare.getText(columnIndexOrThrow6));
                marketItem.setDecks(prepare.isNull(columnIndexOrThrow7) ? null : prepare.getText(columnIndexOrThrow7));
                marketItem.setTags(prepare.isNull(columnIndexOrThrow8) ? null : prepare.getText(columnIndexOrThrow8));
                marketItem.setCollection(prepare.isNull(columnIndexOrThrow9) ? null : prepare.getText(columnIndexOrThrow9));
                marketItem.setUpdated(prepare.getLong(columnIndexOrThrow10));
                // Same narrowing rule as in readMarketItems: the int value of the column, not the
                // long, is compared with 0.
                marketItem.setModule((int) prepare.getLong(columnIndexOrThrow11) != 0);
                marketItem.setPrice((int) prepare.getLong(columnIndexOrThrow12));
                marketItem.setId((int) prepare.getLong(columnIndexOrThrow13));
                arrayList.add(marketItem);
            }
        } finally {
            // Closed in finally, so an exception while mapping a row still releases the statement
            // before it propagates to invoke.
            prepare.close();
        }
        return arrayList;
    }

    /**
     * Runs the one mapping chosen by queryType on the connection passed in and returns its list as
     * an Object, as Function1 requires; each branch closes its statement before its list is
     * returned.
     */
    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits in try because Function1.invoke declares no checked exceptions
        // while the helpers declare Exception. The catch passes any throwable on unchanged.
        try {
            // queryType is final, so one instance applies the same mapping on every call.
            switch (this.queryType) {
                case 0: {
                    // The argument must be an SQLiteConnection; any other object throws
                    // ClassCastException before a statement is prepared.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    SQLiteStatement prepare = _connection.prepare(this.request.getSql());
                    this.request.getBindingFunction().invoke(prepare);
                    ArrayList arrayList;
                    try {
                        // Case 0 reads eight named columns into CollectionEntity fields; a missing
                        // name throws before the first row is stepped.
                        int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "icon");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "image");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "category");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "level");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "writable");
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "bookmark");
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                        arrayList = new ArrayList<>();
                        while (prepare.step()) {
                            CollectionEntity collectionEntity = new CollectionEntity();
                            // Text fields copy SQL NULL as null; the level and the flags below are
                            // read as integers instead, so NULL there becomes 0 or false.
                            collectionEntity.title = prepare.isNull(columnIndexOrThrow) ? null : prepare.getText(columnIndexOrThrow);
                            collectionEntity.icon = prepare.isNull(columnIndexOrThrow2) ? null : prepare.getText(columnIndexOrThrow2);
                            collectionEntity.image = prepare.isNull(columnIndexOrThrow3) ? null : prepare.getText(columnIndexOrThrow3);
                            collectionEntity.category = prepare.isNull(columnIndexOrThrow4) ? null : prepare.getText(columnIndexOrThrow4);
                            // level is narrowed from long to int.
                            collectionEntity.level = (int) prepare.getLong(columnIndexOrThrow5);
                            // writable and bookmark are true for any nonzero int value, so a
                            // stored 1 gives true and 0 gives false.
                            collectionEntity.writable = (int) prepare.getLong(columnIndexOrThrow6) != 0;
                            collectionEntity.bookmark = (int) prepare.getLong(columnIndexOrThrow7) != 0;
                            // The id goes through setId, not a public field, unlike the other
                            // values in this case.
                            collectionEntity.setId((int) prepare.getLong(columnIndexOrThrow8));
                            arrayList.add(collectionEntity);
                        }
                    } finally {
                        // Closing in finally frees the statement before the list is returned or an
                        // exception leaves this case.
                        prepare.close();
                    }
                    return arrayList;
                }
                case 1: {
                    // Case 1 reads columns by position, not by name, so the SQL must select 17
                    // columns in exactly the order the fields below are filled, positions 0 to 16.
                    // Reordering the select list puts values into the wrong fields, with no error
                    // wherever SQLite can still convert the types.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    SQLiteStatement prepare = _connection.prepare(this.request.getSql());
                    this.request.getBindingFunction().invoke(prepare);
                    ArrayList arrayList;
                    try {
                        arrayList = new ArrayList<>();
                        while (prepare.step()) {
                            ModuleEntity moduleEntity = new ModuleEntity();
                            // Position 0 is the id, narrowed to int and set through setId.
                            moduleEntity.setId((int) prepare.getLong(0));
                            // createdAt and updatedAt are boxed Longs, so a NULL cell stays null
                            // instead of becoming 0. The int and boolean fields have no such case
                            // and read NULL as 0 or false.
                            moduleEntity.createdAt = prepare.isNull(1) ? null : Long.valueOf(prepare.getLong(1));
                            moduleEntity.title = prepare.isNull(2) ? null : prepare.getText(2);
                            moduleEntity.icon = prepare.isNull(3) ? null : prepare.getText(3);
                            moduleEntity.image = prepare.isNull(4) ? null : prepare.getText(4);
                            moduleEntity.category = prepare.isNull(5) ? null : prepare.getText(5);
                            moduleEntity.collection = prepare.isNull(6) ? null : prepare.getText(6);
                            // Each flag is the int value of its column tested against 0.
                            moduleEntity.writable = (int) prepare.getLong(7) != 0;
                            moduleEntity.bookmark = (int) prepare.getLong(8) != 0;
                            moduleEntity.completed = (int) prepare.getLong(9) != 0;
                            moduleEntity.hidden = (int) prepare.getLong(10) != 0;
                            moduleEntity.updatedAt = prepare.isNull(11) ? null : Long.valueOf(prepare.getLong(11));
                            moduleEntity.subtitle = prepare.isNull(12) ? null : prepare.getText(12);
                            moduleEntity.level = (int) prepare.getLong(13);
                            moduleEntity.visible = (int) prepare.getLong(14) != 0;
                            moduleEntity.total = (int) prepare.getLong(15);
                            moduleEntity.locked = (int) prepare.getLong(16) != 0;
                            arrayList.add(moduleEntity);
                        }
                    } finally {
                        // The statement is closed on every exit from the try, including an
                        // exception thrown by a read.
                        prepare.close();
                    }
                    return arrayList;
                }
                case 2: {
                    // Cases 2 to 5 prepare, bind and map rows exactly as case 1 does, into
                    // ModuleEntity objects from positions 0 to 16. Their code is the same; they
                    // differ only in the type number a caller passes.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    SQLiteStatement prepare = _connection.prepare(this.request.getSql());
                    this.request.getBindingFunction().invoke(prepare);
                    ArrayList arrayList;
                    try {
                        arrayList = new ArrayList<>();
                        while (prepare.step()) {
                            ModuleEntity moduleEntity = new ModuleEntity();
                            moduleEntity.setId((int) prepare.getLong(0));
                            moduleEntity.createdAt = prepare.isNull(1) ? null : Long.valueOf(prepare.getLong(1));
                            moduleEntity.title = prepare.isNull(2) ? null : prepare.getText(2);
                            moduleEntity.icon = prepare.isNull(3) ? null : prepare.getText(3);
                            moduleEntity.image = prepare.isNull(4) ? null : prepare.getText(4);
                            moduleEntity.category = prepare.isNull(5) ? null : prepare.getText(5);
                            moduleEntity.collection = prepare.isNull(6) ? null : prepare.getText(6);
                            moduleEntity.writable = (int) prepare.getLong(7) != 0;
                            moduleEntity.bookmark = (int) prepare.getLong(8) != 0;
                            moduleEntity.completed = (int) prepare.getLong(9) != 0;
                            moduleEntity.hidden = (int) prepare.getLong(10) != 0;
                            moduleEntity.updatedAt = prepare.isNull(11) ? null : Long.valueOf(prepare.getLong(11));
                            moduleEntity.subtitle = prepare.isNull(12) ? null : prepare.getText(12);
                            moduleEntity.level = (int) prepare.getLong(13);
                            moduleEntity.visible = (int) prepare.getLong(14) != 0;
                            moduleEntity.total = (int) prepare.getLong(15);
                            moduleEntity.locked = (int) prepare.getLong(16) != 0;
                            arrayList.add(moduleEntity);
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                case 3: {
                    // Same positional ModuleEntity layout as case 1.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    SQLiteStatement prepare = _connection.prepare(this.request.getSql());
                    this.request.getBindingFunction().invoke(prepare);
                    ArrayList arrayList;
                    try {
                        arrayList = new ArrayList<>();
                        while (prepare.step()) {
                            ModuleEntity moduleEntity = new ModuleEntity();
                            moduleEntity.setId((int) prepare.getLong(0));
                            moduleEntity.createdAt = prepare.isNull(1) ? null : Long.valueOf(prepare.getLong(1));
                            moduleEntity.title = prepare.isNull(2) ? null : prepare.getText(2);
                            moduleEntity.icon = prepare.isNull(3) ? null : prepare.getText(3);
                            moduleEntity.image = prepare.isNull(4) ? null : prepare.getText(4);
                            moduleEntity.category = prepare.isNull(5) ? null : prepare.getText(5);
                            moduleEntity.collection = prepare.isNull(6) ? null : prepare.getText(6);
                            moduleEntity.writable = (int) prepare.getLong(7) != 0;
                            moduleEntity.bookmark = (int) prepare.getLong(8) != 0;
                            moduleEntity.completed = (int) prepare.getLong(9) != 0;
                            moduleEntity.hidden = (int) prepare.getLong(10) != 0;
                            moduleEntity.updatedAt = prepare.isNull(11) ? null : Long.valueOf(prepare.getLong(11));
                            moduleEntity.subtitle = prepare.isNull(12) ? null : prepare.getText(12);
                            moduleEntity.level = (int) prepare.getLong(13);
                            moduleEntity.visible = (int) prepare.getLong(14) != 0;
                            moduleEntity.total = (int) prepare.getLong(15);
                            moduleEntity.locked = (int) prepare.getLong(16) != 0;
                            arrayList.add(moduleEntity);
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                case 4: {
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    // Same positional ModuleEntity layout; the statement must supply at least 17
                    // columns, since positions up to 16 are read.
                    SQLiteStatement prepare = _connection.prepare(this.request.getSql());
                    this.request.getBindingFunction().invoke(prepare);
                    ArrayList arrayList;
                    try {
                        arrayList = new ArrayList<>();
                        while (prepare.step()) {
                            ModuleEntity moduleEntity = new ModuleEntity();
                            moduleEntity.setId((int) prepare.getLong(0));
                            moduleEntity.createdAt = prepare.isNull(1) ? null : Long.valueOf(prepare.getLong(1));
                            moduleEntity.title = prepare.isNull(2) ? null : prepare.getText(2);
                            moduleEntity.icon = prepare.isNull(3) ? null : prepare.getText(3);
                            moduleEntity.image = prepare.isNull(4) ? null : prepare.getText(4);
                            moduleEntity.category = prepare.isNull(5) ? null : prepare.getText(5);
                            moduleEntity.collection = prepare.isNull(6) ? null : prepare.getText(6);
                            moduleEntity.writable = (int) prepare.getLong(7) != 0;
                            moduleEntity.bookmark = (int) prepare.getLong(8) != 0;
                            moduleEntity.completed = (int) prepare.getLong(9) != 0;
                            moduleEntity.hidden = (int) prepare.getLong(10) != 0;
                            moduleEntity.updatedAt = prepare.isNull(11) ? null : Long.valueOf(prepare.getLong(11));
                            moduleEntity.subtitle = prepare.isNull(12) ? null : prepare.getText(12);
                            moduleEntity.level = (int) prepare.getLong(13);
                            moduleEntity.visible = (int) prepare.getLong(14) != 0;
                            moduleEntity.total = (int) prepare.getLong(15);
                            moduleEntity.locked = (int) prepare.getLong(16) != 0;
                            arrayList.add(moduleEntity);
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                case 5: {
                    // Same layout once more; all of cases 1 to 5 produce lists of ModuleEntity.
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    SQLiteStatement prepare = _connection.prepare(this.request.getSql());
                    this.request.getBindingFunction().invoke(prepare);
                    ArrayList arrayList;
                    try {
                        arrayList = new ArrayList<>();
                        while (prepare.step()) {
                            ModuleEntity moduleEntity = new ModuleEntity();
                            moduleEntity.setId((int) prepare.getLong(0));
                            moduleEntity.createdAt = prepare.isNull(1) ? null : Long.valueOf(prepare.getLong(1));
                            moduleEntity.title = prepare.isNull(2) ? null : prepare.getText(2);
                            moduleEntity.icon = prepare.isNull(3) ? null : prepare.getText(3);
                            moduleEntity.image = prepare.isNull(4) ? null : prepare.getText(4);
                            moduleEntity.category = prepare.isNull(5) ? null : prepare.getText(5);
                            moduleEntity.collection = prepare.isNull(6) ? null : prepare.getText(6);
                            moduleEntity.writable = (int) prepare.getLong(7) != 0;
                            moduleEntity.bookmark = (int) prepare.getLong(8) != 0;
                            moduleEntity.completed = (int) prepare.getLong(9) != 0;
                            moduleEntity.hidden = (int) prepare.getLong(10) != 0;
                            moduleEntity.updatedAt = prepare.isNull(11) ? null : Long.valueOf(prepare.getLong(11));
                            moduleEntity.subtitle = prepare.isNull(12) ? null : prepare.getText(12);
                            moduleEntity.level = (int) prepare.getLong(13);
                            moduleEntity.visible = (int) prepare.getLong(14) != 0;
                            moduleEntity.total = (int) prepare.getLong(15);
                            moduleEntity.locked = (int) prepare.getLong(16) != 0;
                            arrayList.add(moduleEntity);
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                case 6:
                    // Type 6 delegates to readMarketItems, which resolves columns by name.
                    return readMarketItems(obj);
                case 7:
                    // Type 7 delegates to readPagedMarketItems, the mapping MarketItemFlow asks
                    // for.
                    return readPagedMarketItems(obj);
                // Every other value, including negatives and 8 and above, maps rows to ItemRecord
                // by position. The id is at 0, then title, image, category, level, writable, rank
                // and count at 1 to 7.
                default: {
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    SQLiteStatement prepare = _connection.prepare(this.request.getSql());
                    this.request.getBindingFunction().invoke(prepare);
                    ArrayList arrayList;
                    try {
                        arrayList = new ArrayList<>();
                        while (prepare.step()) {
                            ItemRecord itemRecord = new ItemRecord();
                            // The id is set through setId, which ItemRecord inherits, and is left
                            // out of ItemRecord's equals and hashCode.
                            itemRecord.setId((int) prepare.getLong(0));
                            itemRecord.title = prepare.isNull(1) ? null : prepare.getText(1);
                            itemRecord.image = prepare.isNull(2) ? null : prepare.getText(2);
                            itemRecord.category = prepare.isNull(3) ? null : prepare.getText(3);
                            // level, rank and count are narrowed to int, and writable is true for
                            // any nonzero int value.
                            itemRecord.level = (int) prepare.getLong(4);
                            itemRecord.writable = (int) prepare.getLong(5) != 0;
                            itemRecord.rank = (int) prepare.getLong(6);
                            itemRecord.count = (int) prepare.getLong(7);
                            arrayList.add(itemRecord);
                        }
                    } finally {
                        // Closed in finally as in the other cases, before the list is returned.
                        prepare.close();
                    }
                    return arrayList;
                }
            }
        } catch (Throwable thrown) {
            // The call never returns normally. Writing throw in front of it lets the compiler see
            // that this path ends, so no return value is needed after the switch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable, checked or not, is thrown as is. The RuntimeException return type is never
        // actually produced.
        throw (T) thrown;
    }
}
