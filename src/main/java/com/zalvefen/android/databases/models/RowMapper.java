/*
 * Turns the rows of a RoomRawQuery into a list of entity objects, as a block that Room runs with a
 * SQLiteConnection. Every mode prepares the query's SQL on that connection, applies the query's
 * binding function, and steps through all rows to build one object per row. The statement is then
 * closed in a finally block. Modes 0 to 3 and the default mode look columns up by name before the
 * loop, while modes 4 to 7 read ModuleEntity fields by fixed position, with 6 and 7 delegated to
 * private helpers. Any Throwable is rethrown unchanged through sneakyThrow.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteStatementUtil;
import java.util.ArrayList;

// Reads the rows of a prepared statement into entity lists; caseIndex picks the entity and its column layout.
public final class RowMapper implements Function1 {
    /**
     * 0 gives DeckRecord, 1 SavedNote, 2 and 3 CollectionEntity, and 4 to 7 ModuleEntity. Any
     * other value reaches the default branch and yields MarketItem rows.
     */
    public final int caseIndex;
    /**
     * Holds the query whose SQL is prepared and whose binding function is applied on each
     * invocation.
     */
    public final RoomRawQuery database;

    /**
     * The query comes first and the mode second, the order AnnotationLiveQuery uses when it passes
     * mode 0.
     */
    public RowMapper(RoomRawQuery database, int caseIndex) {
        this.caseIndex = caseIndex;
        this.database = database;
    }

    @Override
    public final Object invoke(Object rawConnection) {
        // The try wraps every branch, so a checked exception from preparing, binding or stepping
        // reaches sneakyThrow.
        try {
            switch (this.caseIndex) {
                case 0:
                    SQLiteConnection connection = (SQLiteConnection) rawConnection;
                    RoomRawQuery querySpec = this.database;
                    SQLiteStatement stmt = connection.prepare(querySpec.getSql());
                    // Binding must happen before the first step so the placeholders hold values
                    // when the query runs.
                    querySpec.getBindingFunction().invoke(stmt);
                    try {
                        // Each index is looked up once by name before the loop.
                        // getColumnIndexOrThrow throws if the result lacks a column, so the SELECT
                        // must include all four.
                        int annotationColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "annotation");
                        int cardIdColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "cardId");
                        int deckIdColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "deckId");
                        int idColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                        // Starts empty, so a query matching no rows returns an empty list rather
                        // than null.
                        ArrayList annotationArrayList = new ArrayList();
                        while (stmt.step()) {
                            DeckRecord tmpdeckRecord = new DeckRecord();
                            // annotation stays null for a NULL column. cardId and deckId are read
                            // as longs and narrowed to int.
                            tmpdeckRecord.annotation = stmt.isNull(annotationColumnIndex) ? null : stmt.getText(annotationColumnIndex);
                            tmpdeckRecord.cardId = (int) stmt.getLong(cardIdColumnIndex);
                            tmpdeckRecord.deckId = (int) stmt.getLong(deckIdColumnIndex);
                            // id is set through setId rather than a field, as it is for every
                            // entity in this class.
                            tmpdeckRecord.setId((int) stmt.getLong(idColumnIndex));
                            annotationArrayList.add(tmpdeckRecord);
                        }
                        return annotationArrayList;
                    } finally {
                        // Closing in finally releases the statement whether the loop finishes or
                        // throws.
                        stmt.close();
                    }
                case 1:
                    SQLiteConnection connection2 = (SQLiteConnection) rawConnection;
                    RoomRawQuery querySpec2 = this.database;
                    SQLiteStatement stmt2 = connection2.prepare(querySpec2.getSql());
                    querySpec2.getBindingFunction().invoke(stmt2);
                    try {
                        // Follow the string literals: the question column fills question through
                        // noteColumnIndex, and the note column, held in questionColumnIndex, is
                        // parsed into note further down.
                        int noteColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "question");
                        int answerColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "answer");
                        int bookmarkColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "bookmark");
                        int deckIDColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "deckID");
                        int annotationsColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "annotations");
                        int typeColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "type");
                        int colorsColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "colors");
                        int savedColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "order");
                        int quizColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "quiz");
                        int questionColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "note");
                        int idColumnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "id");
                        int fatherColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "deckTitle");
                        int parentSubjectColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "collectionTitle");
                        ArrayList mapCardRowsArrayList = new ArrayList();
                        // One SavedNote per row, appended in the order the query returns the rows.
                        while (stmt2.step()) {
                            SavedNote tmpsavedNote = new SavedNote();
                            tmpsavedNote.question = stmt2.isNull(noteColumnIndex) ? null : stmt2.getText(noteColumnIndex);
                            tmpsavedNote.answer = stmt2.isNull(answerColumnIndex) ? null : stmt2.getText(answerColumnIndex);
                            // Stored as an integer; any nonzero value becomes true.
                            tmpsavedNote.bookmark = ((int) stmt2.getLong(bookmarkColumnIndex)) != 0;
                            // deckId keeps the full 64-bit value, while type, order and id are
                            // narrowed to int.
                            tmpsavedNote.deckId = stmt2.getLong(deckIDColumnIndex);
                            tmpsavedNote.annotations = stmt2.isNull(annotationsColumnIndex) ? null : stmt2.getText(annotationsColumnIndex);
                            tmpsavedNote.type = (int) stmt2.getLong(typeColumnIndex);
                            String value2 = stmt2.isNull(colorsColumnIndex) ? null : stmt2.getText(colorsColumnIndex);
                            // Colors.fromString receives the raw text, which is null when the
                            // column is NULL.
                            tmpsavedNote.colors = Colors.fromString(value2);
                            tmpsavedNote.order = (int) stmt2.getLong(savedColumnIndex);
                            String value3 = stmt2.isNull(quizColumnIndex) ? null : stmt2.getText(quizColumnIndex);
                            Quiz.fromString(value3);
                            String value4 = stmt2.isNull(questionColumnIndex) ? null : stmt2.getText(questionColumnIndex);
                            // The note column's text is parsed by Note.fromString, null included.
                            tmpsavedNote.note = Note.fromString(value4);
                            tmpsavedNote.setId((int) stmt2.getLong(idColumnIndex2));
                            // deckTitle and collectionTitle are nullable text, and
                            // getColumnIndexOrThrow above requires both columns to be present.
                            tmpsavedNote.deckTitle = stmt2.isNull(fatherColumnIndex) ? null : stmt2.getText(fatherColumnIndex);
                            tmpsavedNote.collectionTitle = stmt2.isNull(parentSubjectColumnIndex) ? null : stmt2.getText(parentSubjectColumnIndex);
                            mapCardRowsArrayList.add(tmpsavedNote);
                        }
                        return mapCardRowsArrayList;
                    } finally {
                        stmt2.close();
                    }
                case 2:
                    SQLiteConnection connection3 = (SQLiteConnection) rawConnection;
                    RoomRawQuery querySpec3 = this.database;
                    SQLiteStatement stmt3 = connection3.prepare(querySpec3.getSql());
                    querySpec3.getBindingFunction().invoke(stmt3);
                    try {
                        // The string literal, not the variable name, decides which column each
                        // index holds: title, icon, image and category are read as text, level as
                        // an int, and writable and bookmark as flags.
                        int rowSize = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "title");
                        int heightColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "icon");
                        int iconColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "image");
                        int levelColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "category");
                        int marginTopPercentColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "level");
                        int cornerAddColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "writable");
                        int walkDirectionColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "bookmark");
                        int directionColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt3, "id");
                        ArrayList direction = new ArrayList();
                        while (stmt3.step()) {
                            CollectionEntity alignEntity = new CollectionEntity();
                            alignEntity.title = stmt3.isNull(rowSize) ? null : stmt3.getText(rowSize);
                            alignEntity.icon = stmt3.isNull(heightColumnIndex) ? null : stmt3.getText(heightColumnIndex);
                            alignEntity.image = stmt3.isNull(iconColumnIndex) ? null : stmt3.getText(iconColumnIndex);
                            alignEntity.category = stmt3.isNull(levelColumnIndex) ? null : stmt3.getText(levelColumnIndex);
                            // level is narrowed to int; writable and bookmark become true for any
                            // nonzero value.
                            alignEntity.level = (int) stmt3.getLong(marginTopPercentColumnIndex);
                            alignEntity.writable = ((int) stmt3.getLong(cornerAddColumnIndex)) != 0;
                            alignEntity.bookmark = ((int) stmt3.getLong(walkDirectionColumnIndex)) != 0;
                            alignEntity.setId((int) stmt3.getLong(directionColumnIndex));
                            direction.add(alignEntity);
                        }
                        return direction;
                    } finally {
                        stmt3.close();
                    }
                case 3:
                    // Mode 3 reads the same eight columns into CollectionEntity exactly as mode 2
                    // does, so the two mappings stay in step only if both are changed together.
                    SQLiteConnection con5 = (SQLiteConnection) rawConnection;
                    RoomRawQuery querySpec4 = this.database;
                    SQLiteStatement stmt5 = con5.prepare(querySpec4.getSql());
                    querySpec4.getBindingFunction().invoke(stmt5);
                    try {
                        int cardFromId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "title");
                        int isChooseBonusTypeCard = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "icon");
                        int cardColumnName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "image");
                        int valueColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "category");
                        int entityType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "level");
                        int hiddenColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "writable");
                        int periodColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "bookmark");
                        int columnMaxIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "id");
                        ArrayList textModule = new ArrayList();
                        while (stmt5.step()) {
                            CollectionEntity cardModule = new CollectionEntity();
                            cardModule.title = stmt5.isNull(cardFromId) ? null : stmt5.getText(cardFromId);
                            cardModule.icon = stmt5.isNull(isChooseBonusTypeCard) ? null : stmt5.getText(isChooseBonusTypeCard);
                            cardModule.image = stmt5.isNull(cardColumnName) ? null : stmt5.getText(cardColumnName);
                            cardModule.category = stmt5.isNull(valueColumn) ? null : stmt5.getText(valueColumn);
                            cardModule.level = (int) stmt5.getLong(entityType);
                            cardModule.writable = ((int) stmt5.getLong(hiddenColumnIndex)) != 0;
                            cardModule.bookmark = ((int) stmt5.getLong(periodColumnIndex)) != 0;
                            cardModule.setId((int) stmt5.getLong(columnMaxIndex));
                            textModule.add(cardModule);
                        }
                        return textModule;
                    } finally {
                        stmt5.close();
                    }
                case 4:
                    // Mode 4 relies on the SELECT listing seventeen columns in the order read
                    // below, with id at 0 and locked at 16.
                    SQLiteConnection connection6 = (SQLiteConnection) rawConnection;
                    RoomRawQuery querySpec5 = this.database;
                    SQLiteStatement stmt6 = connection6.prepare(querySpec5.getSql());
                    querySpec5.getBindingFunction().invoke(stmt6);
                    try {
                        // Columns are read by position.
                        ArrayList cards = new ArrayList();
                        while (stmt6.step()) {
                            ModuleEntity row6 = new ModuleEntity();
                            // id, level and total are narrowed to int. Columns 7 to 10, 14 and 16
                            // become true when nonzero.
                            row6.setId((int) stmt6.getLong(0));
                            // createdAt and updatedAt stay null for NULL columns and are boxed
                            // Long values otherwise.
                            row6.createdAt = stmt6.isNull(1) ? null : Long.valueOf(stmt6.getLong(1));
                            row6.title = stmt6.isNull(2) ? null : stmt6.getText(2);
                            row6.icon = stmt6.isNull(3) ? null : stmt6.getText(3);
                            row6.image = stmt6.isNull(4) ? null : stmt6.getText(4);
                            row6.category = stmt6.isNull(5) ? null : stmt6.getText(5);
                            row6.collection = stmt6.isNull(6) ? null : stmt6.getText(6);
                            row6.writable = ((int) stmt6.getLong(7)) != 0;
                            row6.bookmark = ((int) stmt6.getLong(8)) != 0;
                            row6.completed = ((int) stmt6.getLong(9)) != 0;
                            row6.hidden = ((int) stmt6.getLong(10)) != 0;
                            row6.updatedAt = stmt6.isNull(11) ? null : Long.valueOf(stmt6.getLong(11));
                            row6.subtitle = stmt6.isNull(12) ? null : stmt6.getText(12);
                            row6.level = (int) stmt6.getLong(13);
                            row6.visible = ((int) stmt6.getLong(14)) != 0;
                            row6.total = (int) stmt6.getLong(15);
                            row6.locked = ((int) stmt6.getLong(16)) != 0;
                            cards.add(row6);
                        }
                        return cards;
                    } finally {
                        stmt6.close();
                    }
                case 5:
                    // Mode 5 repeats mode 4's positional ModuleEntity mapping column for column.
                    SQLiteConnection moduleConnection = (SQLiteConnection) rawConnection;
                    RoomRawQuery moduleQuerySpec = this.database;
                    SQLiteStatement moduleStmt = moduleConnection.prepare(moduleQuerySpec.getSql());
                    moduleQuerySpec.getBindingFunction().invoke(moduleStmt);
                    try {
                        ArrayList moduleRows = new ArrayList();
                        while (moduleStmt.step()) {
                            ModuleEntity moduleRow = new ModuleEntity();
                            moduleRow.setId((int) moduleStmt.getLong(0));
                            moduleRow.createdAt = moduleStmt.isNull(1) ? null : Long.valueOf(moduleStmt.getLong(1));
                            moduleRow.title = moduleStmt.isNull(2) ? null : moduleStmt.getText(2);
                            moduleRow.icon = moduleStmt.isNull(3) ? null : moduleStmt.getText(3);
                            moduleRow.image = moduleStmt.isNull(4) ? null : moduleStmt.getText(4);
                            moduleRow.category = moduleStmt.isNull(5) ? null : moduleStmt.getText(5);
                            moduleRow.collection = moduleStmt.isNull(6) ? null : moduleStmt.getText(6);
                            moduleRow.writable = ((int) moduleStmt.getLong(7)) != 0;
                            moduleRow.bookmark = ((int) moduleStmt.getLong(8)) != 0;
                            moduleRow.completed = ((int) moduleStmt.getLong(9)) != 0;
                            moduleRow.hidden = ((int) moduleStmt.getLong(10)) != 0;
                            moduleRow.updatedAt = moduleStmt.isNull(11) ? null : Long.valueOf(moduleStmt.getLong(11));
                            moduleRow.subtitle = moduleStmt.isNull(12) ? null : moduleStmt.getText(12);
                            moduleRow.level = (int) moduleStmt.getLong(13);
                            moduleRow.visible = ((int) moduleStmt.getLong(14)) != 0;
                            moduleRow.total = (int) moduleStmt.getLong(15);
                            moduleRow.locked = ((int) moduleStmt.getLong(16)) != 0;
                            moduleRows.add(moduleRow);
                        }
                        return moduleRows;
                    } finally {
                        moduleStmt.close();
                    }
                case 6:
                    // Modes 6 and 7 call the private helpers below, which read the same positional
                    // layout as modes 4 and 5.
                    return mapCardRows(rawConnection);
                case 7:
                    return mapCardRowsAlt(rawConnection);
                default:
                    // Any caseIndex outside 0 to 7 lands here and fills MarketItem through its
                    // setters.
                    SQLiteConnection connection7 = (SQLiteConnection) rawConnection;
                    RoomRawQuery querySpec6 = this.database;
                    SQLiteStatement stmt7 = connection7.prepare(querySpec6.getSql());
                    querySpec6.getBindingFunction().invoke(stmt7);
                    try {
                        // The lookup uses the exact name product-id, hyphen included. Below, each
                        // index holds the column named in its own string, and the setter that
                        // reads it follows that column, not the variable name.
                        int idColumnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "product-id");
                        int titleColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "title");
                        int titleColumnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "image");
                        int imageColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "file");
                        int fileColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "creator");
                        int creatorColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "desc");
                        int descColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "decks");
                        int decksColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "tags");
                        int tagsColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "collection");
                        int collectionIDColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "updated");
                        int categoryColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "module");
                        int moduleColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "price");
                        int priceColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt7, "id");
                        ArrayList tmpmarketItem = new ArrayList();
                        while (stmt7.step()) {
                            MarketItem marketItem = new MarketItem();
                            // Text setters receive null when their column is NULL.
                            marketItem.setProductId(stmt7.isNull(idColumnIndex4) ? null : stmt7.getText(idColumnIndex4));
                            marketItem.setTitle(stmt7.isNull(titleColumnIndex) ? null : stmt7.getText(titleColumnIndex));
                            marketItem.setImage(stmt7.isNull(titleColumnIndex2) ? null : stmt7.getText(titleColumnIndex2));
                            marketItem.setFile(stmt7.isNull(imageColumnIndex) ? null : stmt7.getText(imageColumnIndex));
                            marketItem.setCreator(stmt7.isNull(fileColumnIndex) ? null : stmt7.getText(fileColumnIndex));
                            marketItem.setDesc(stmt7.isNull(creatorColumnIndex) ? null : stmt7.getText(creatorColumnIndex));
                            marketItem.setDecks(stmt7.isNull(descColumnIndex) ? null : stmt7.getText(descColumnIndex));
                            marketItem.setTags(stmt7.isNull(decksColumnIndex) ? null : stmt7.getText(decksColumnIndex));
                            marketItem.setCollection(stmt7.isNull(tagsColumnIndex) ? null : stmt7.getText(tagsColumnIndex));
                            // updated is read as a long with no null check. module becomes true
                            // when nonzero, and price and id are narrowed to int.
                            marketItem.setUpdated(stmt7.getLong(collectionIDColumnIndex));
                            marketItem.setModule(((int) stmt7.getLong(categoryColumnIndex)) != 0);
                            marketItem.setPrice((int) stmt7.getLong(moduleColumnIndex));
                            marketItem.setId((int) stmt7.getLong(priceColumnIndex));
                            tmpmarketItem.add(marketItem);
                        }
                        return tmpmarketItem;
                    } finally {
                        stmt7.close();
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mode 6 mapper using the same positional layout as modes 4 and 5. It declares Exception, but
     * anything it throws passes through invoke's catch to sneakyThrow.
     */
    private final Object mapCardRows(Object rawConnection) throws Exception {
        SQLiteConnection connection = (SQLiteConnection) rawConnection;
        RoomRawQuery querySpec = this.database;
        SQLiteStatement stmt = connection.prepare(querySpec.getSql());
        querySpec.getBindingFunction().invoke(stmt);
        try {
            ArrayList cardRowsArrayList = new ArrayList();
            while (stmt.step()) {
                ModuleEntity cardRowsTmpModuleEntity = new ModuleEntity();
                // Reading starts with id at column 0, so the query must put id first.
                cardRowsTmpModuleEntity.setId((int) stmt.getLong(0));
                cardRowsTmpModuleEntity.createdAt = stmt.isNull(1) ? null : Long.valueOf(stmt.getLong(1));
                cardRowsTmpModuleEntity.title = stmt.isNull(2) ? null : stmt.getText(2);
                cardRowsTmpModuleEntity.icon = stmt.isNull(3) ? null : stmt.getText(3);
                cardRowsTmpModuleEntity.image = stmt.isNull(4) ? null : stmt.getText(4);
                cardRowsTmpModuleEntity.category = stmt.isNull(5) ? null : stmt.getText(5);
                cardRowsTmpModuleEntity.collection = stmt.isNull(6) ? null : stmt.getText(6);
                cardRowsTmpModuleEntity.writable = ((int) stmt.getLong(7)) != 0;
                cardRowsTmpModuleEntity.bookmark = ((int) stmt.getLong(8)) != 0;
                cardRowsTmpModuleEntity.completed = ((int) stmt.getLong(9)) != 0;
                cardRowsTmpModuleEntity.hidden = ((int) stmt.getLong(10)) != 0;
                cardRowsTmpModuleEntity.updatedAt = stmt.isNull(11) ? null : Long.valueOf(stmt.getLong(11));
                cardRowsTmpModuleEntity.subtitle = stmt.isNull(12) ? null : stmt.getText(12);
                cardRowsTmpModuleEntity.level = (int) stmt.getLong(13);
                cardRowsTmpModuleEntity.visible = ((int) stmt.getLong(14)) != 0;
                cardRowsTmpModuleEntity.total = (int) stmt.getLong(15);
                cardRowsTmpModuleEntity.locked = ((int) stmt.getLong(16)) != 0;
                cardRowsArrayList.add(cardRowsTmpModuleEntity);
            }
            return cardRowsArrayList;
        } finally {
            // Closed in finally even when a read throws.
            stmt.close();
        }
    }

    /**
     * Mode 7 mapper, identical in column layout and result to mapCardRows.
     */
    private final Object mapCardRowsAlt(Object rawConnection) throws Exception {
        SQLiteConnection connection = (SQLiteConnection) rawConnection;
        RoomRawQuery querySpec = this.database;
        SQLiteStatement stmt = connection.prepare(querySpec.getSql());
        querySpec.getBindingFunction().invoke(stmt);
        try {
            ArrayList altCardRowsArrayList = new ArrayList();
            while (stmt.step()) {
                ModuleEntity altCardRowsTmpModuleEntity = new ModuleEntity();
                altCardRowsTmpModuleEntity.setId((int) stmt.getLong(0));
                altCardRowsTmpModuleEntity.createdAt = stmt.isNull(1) ? null : Long.valueOf(stmt.getLong(1));
                altCardRowsTmpModuleEntity.title = stmt.isNull(2) ? null : stmt.getText(2);
                altCardRowsTmpModuleEntity.icon = stmt.isNull(3) ? null : stmt.getText(3);
                altCardRowsTmpModuleEntity.image = stmt.isNull(4) ? null : stmt.getText(4);
                altCardRowsTmpModuleEntity.category = stmt.isNull(5) ? null : stmt.getText(5);
                altCardRowsTmpModuleEntity.collection = stmt.isNull(6) ? null : stmt.getText(6);
                altCardRowsTmpModuleEntity.writable = ((int) stmt.getLong(7)) != 0;
                altCardRowsTmpModuleEntity.bookmark = ((int) stmt.getLong(8)) != 0;
                altCardRowsTmpModuleEntity.completed = ((int) stmt.getLong(9)) != 0;
                altCardRowsTmpModuleEntity.hidden = ((int) stmt.getLong(10)) != 0;
                altCardRowsTmpModuleEntity.updatedAt = stmt.isNull(11) ? null : Long.valueOf(stmt.getLong(11));
                altCardRowsTmpModuleEntity.subtitle = stmt.isNull(12) ? null : stmt.getText(12);
                altCardRowsTmpModuleEntity.level = (int) stmt.getLong(13);
                altCardRowsTmpModuleEntity.visible = ((int) stmt.getLong(14)) != 0;
                altCardRowsTmpModuleEntity.total = (int) stmt.getLong(15);
                altCardRowsTmpModuleEntity.locked = ((int) stmt.getLong(16)) != 0;
                altCardRowsArrayList.add(altCardRowsTmpModuleEntity);
            }
            return altCardRowsArrayList;
        } finally {
            stmt.close();
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // Throwable is thrown as it is. The RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
