package com.zalvefen.android.databases.models;

import java.util.ArrayList;

// Reads the rows of a prepared statement into entity lists; caseIndex picks the entity and its column layout.
public final class RowMapper implements Z6.l_2 {
    /**
     * Selects the branch in invoke: 0 gives DeckRecord, 1 SavedNote, 2 and 3 CollectionEntity, 4
     * to 7 ModuleEntity read by position, and any other value MarketItem.
     */
    public final int caseIndex;
    /**
     * Every branch runs this one query, so a RowMapper built for a case must get a query whose
     * columns fit that case's layout.
     */
    public final A0.A_2 database;

    public RowMapper(A0.A_2 database, int caseIndex) {
        this.caseIndex = caseIndex;
        this.database = database;
    }

    @Override
    public final Object invoke(Object rawConnection) {
        try {
            switch (this.caseIndex) {
                case 0:
                    K0.a_2 connection = (K0.a_2) rawConnection;
                    A0.A_2 querySpec = this.database;
                    K0.c_2 stmt = connection.N0(querySpec.a);
                    // Arguments are bound before the try and before the first z0 call, so the loop
                    // reads from an already bound statement.
                    querySpec.b.invoke(stmt);
                    try {
                        // The indexes are computed once before the loop and reused for every row.
                        int annotationColumnIndex = k3.b_2.G(stmt, "annotation");
                        int cardIdColumnIndex = k3.b_2.G(stmt, "cardId");
                        int deckIdColumnIndex = k3.b_2.G(stmt, "deckId");
                        int idColumnIndex = k3.b_2.G(stmt, "id");
                        ArrayList annotationArrayList = new ArrayList();
                        while (stmt.z0()) {
                            DeckRecord tmpdeckRecord = new DeckRecord();
                            // Only text columns are null-checked. A null annotation stays null and
                            // does not become an empty string.
                            tmpdeckRecord.annotation = stmt.isNull(annotationColumnIndex) ? null : stmt.v(annotationColumnIndex);
                            // The int cast keeps the low 32 bits, so a stored 4294967297 reads as
                            // 1.
                            tmpdeckRecord.cardId = (int) stmt.getLong(cardIdColumnIndex);
                            tmpdeckRecord.deckId = (int) stmt.getLong(deckIdColumnIndex);
                            tmpdeckRecord.setId((int) stmt.getLong(idColumnIndex));
                            annotationArrayList.add(tmpdeckRecord);
                        }
                        // Rows come back in the order the statement yields them. Nothing here
                        // sorts them or drops duplicates.
                        return annotationArrayList;
                    } finally {
                        // Runs on every exit path, including when reading a row throws.
                        stmt.close();
                    }
                case 1:
                    K0.a_2 connection2 = (K0.a_2) rawConnection;
                    A0.A_2 querySpec2 = this.database;
                    K0.c_2 stmt2 = connection2.N0(querySpec2.a);
                    querySpec2.b.invoke(stmt2);
                    try {
                        // Each index follows the column name it was fetched with, not its variable
                        // name. The index for "question" fills question, the one for "note" fills
                        // note and the one for "order" fills order.
                        int noteColumnIndex = k3.b_2.G(stmt2, "question");
                        int answerColumnIndex = k3.b_2.G(stmt2, "answer");
                        int bookmarkColumnIndex = k3.b_2.G(stmt2, "bookmark");
                        int deckIDColumnIndex = k3.b_2.G(stmt2, "deckID");
                        int annotationsColumnIndex = k3.b_2.G(stmt2, "annotations");
                        int typeColumnIndex = k3.b_2.G(stmt2, "type");
                        int colorsColumnIndex = k3.b_2.G(stmt2, "colors");
                        int savedColumnIndex = k3.b_2.G(stmt2, "order");
                        int quizColumnIndex = k3.b_2.G(stmt2, "quiz");
                        int questionColumnIndex = k3.b_2.G(stmt2, "note");
                        int idColumnIndex2 = k3.b_2.G(stmt2, "id");
                        int fatherColumnIndex = k3.b_2.G(stmt2, "deckTitle");
                        int parentSubjectColumnIndex = k3.b_2.G(stmt2, "collectionTitle");
                        ArrayList mapCardRowsArrayList = new ArrayList();
                        while (stmt2.z0()) {
                            SavedNote tmpsavedNote = new SavedNote();
                            tmpsavedNote.question = stmt2.isNull(noteColumnIndex) ? null : stmt2.v(noteColumnIndex);
                            tmpsavedNote.answer = stmt2.isNull(answerColumnIndex) ? null : stmt2.v(answerColumnIndex);
                            // Any nonzero value gives true, but the int cast comes first, so a
                            // stored 4294967296 reads as false.
                            tmpsavedNote.bookmark = ((int) stmt2.getLong(bookmarkColumnIndex)) != 0;
                            // deckId keeps the full long, unlike the int casts around it.
                            tmpsavedNote.deckId = stmt2.getLong(deckIDColumnIndex);
                            tmpsavedNote.annotations = stmt2.isNull(annotationsColumnIndex) ? null : stmt2.v(annotationsColumnIndex);
                            tmpsavedNote.type = (int) stmt2.getLong(typeColumnIndex);
                            String value2 = stmt2.isNull(colorsColumnIndex) ? null : stmt2.v(colorsColumnIndex);
                            // A null colors column still reaches Colors.fromString, which then
                            // receives null.
                            tmpsavedNote.colors = Colors.fromString(value2);
                            tmpsavedNote.order = (int) stmt2.getLong(savedColumnIndex);
                            String value3 = stmt2.isNull(quizColumnIndex) ? null : stmt2.v(quizColumnIndex);
                            Quiz.fromString(value3);
                            String value4 = stmt2.isNull(questionColumnIndex) ? null : stmt2.v(questionColumnIndex);
                            // A null note column passes null to Note.fromString.
                            tmpsavedNote.note = Note.fromString(value4);
                            tmpsavedNote.setId((int) stmt2.getLong(idColumnIndex2));
                            tmpsavedNote.deckTitle = stmt2.isNull(fatherColumnIndex) ? null : stmt2.v(fatherColumnIndex);
                            tmpsavedNote.collectionTitle = stmt2.isNull(parentSubjectColumnIndex) ? null : stmt2.v(parentSubjectColumnIndex);
                            mapCardRowsArrayList.add(tmpsavedNote);
                        }
                        return mapCardRowsArrayList;
                    } finally {
                        stmt2.close();
                    }
                case 2:
                    K0.a_2 connection3 = (K0.a_2) rawConnection;
                    A0.A_2 querySpec3 = this.database;
                    K0.c_2 stmt3 = connection3.N0(querySpec3.a);
                    querySpec3.b.invoke(stmt3);
                    try {
                        // The layout matches case 3: title, icon, image, category, level,
                        // writable, bookmark and id are all looked up by name.
                        int rowSize = k3.b_2.G(stmt3, "title");
                        int heightColumnIndex = k3.b_2.G(stmt3, "icon");
                        int iconColumnIndex = k3.b_2.G(stmt3, "image");
                        int levelColumnIndex = k3.b_2.G(stmt3, "category");
                        int marginTopPercentColumnIndex = k3.b_2.G(stmt3, "level");
                        int cornerAddColumnIndex = k3.b_2.G(stmt3, "writable");
                        int walkDirectionColumnIndex = k3.b_2.G(stmt3, "bookmark");
                        int directionColumnIndex = k3.b_2.G(stmt3, "id");
                        ArrayList direction = new ArrayList();
                        while (stmt3.z0()) {
                            CollectionEntity alignEntity = new CollectionEntity();
                            // Title, icon, image and category may come back null. Level, writable,
                            // bookmark and id are read without a null check.
                            alignEntity.title = stmt3.isNull(rowSize) ? null : stmt3.v(rowSize);
                            alignEntity.icon = stmt3.isNull(heightColumnIndex) ? null : stmt3.v(heightColumnIndex);
                            alignEntity.image = stmt3.isNull(iconColumnIndex) ? null : stmt3.v(iconColumnIndex);
                            alignEntity.category = stmt3.isNull(levelColumnIndex) ? null : stmt3.v(levelColumnIndex);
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
                    K0.a_2 con5 = (K0.a_2) rawConnection;
                    A0.A_2 querySpec4 = this.database;
                    K0.c_2 stmt5 = con5.N0(querySpec4.a);
                    querySpec4.b.invoke(stmt5);
                    try {
                        // This case uses the same eight columns and the same mapping as case 2.
                        int cardFromId = k3.b_2.G(stmt5, "title");
                        int isChooseBonusTypeCard = k3.b_2.G(stmt5, "icon");
                        int cardColumnName = k3.b_2.G(stmt5, "image");
                        int valueColumn = k3.b_2.G(stmt5, "category");
                        int entityType = k3.b_2.G(stmt5, "level");
                        int hiddenColumnIndex = k3.b_2.G(stmt5, "writable");
                        int periodColumnIndex = k3.b_2.G(stmt5, "bookmark");
                        int columnMaxIndex = k3.b_2.G(stmt5, "id");
                        ArrayList textModule = new ArrayList();
                        // A fresh entity is made for each row, and none is reused across rows.
                        while (stmt5.z0()) {
                            CollectionEntity cardModule = new CollectionEntity();
                            cardModule.title = stmt5.isNull(cardFromId) ? null : stmt5.v(cardFromId);
                            cardModule.icon = stmt5.isNull(isChooseBonusTypeCard) ? null : stmt5.v(isChooseBonusTypeCard);
                            cardModule.image = stmt5.isNull(cardColumnName) ? null : stmt5.v(cardColumnName);
                            cardModule.category = stmt5.isNull(valueColumn) ? null : stmt5.v(valueColumn);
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
                    K0.a_2 connection6 = (K0.a_2) rawConnection;
                    A0.A_2 querySpec5 = this.database;
                    K0.c_2 stmt6 = connection6.N0(querySpec5.a);
                    querySpec5.b.invoke(stmt6);
                    try {
                        // Columns are read by position.
                        ArrayList cards = new ArrayList();
                        // Positions 0 to 16 must match the SELECT column order exactly. 1 and 11
                        // are nullable longs, 2 to 6 and 12 nullable text, 7 to 10, 14 and 16
                        // flags, and 13 and 15 plain ints.
                        while (stmt6.z0()) {
                            ModuleEntity row6 = new ModuleEntity();
                            row6.setId((int) stmt6.getLong(0));
                            // Long.valueOf keeps SQL NULL apart from 0.
                            row6.longColumn1 = stmt6.isNull(1) ? null : Long.valueOf(stmt6.getLong(1));
                            row6.textColumn2 = stmt6.isNull(2) ? null : stmt6.v(2);
                            row6.textColumn3 = stmt6.isNull(3) ? null : stmt6.v(3);
                            row6.textColumn4 = stmt6.isNull(4) ? null : stmt6.v(4);
                            row6.textColumn5 = stmt6.isNull(5) ? null : stmt6.v(5);
                            row6.textColumn6 = stmt6.isNull(6) ? null : stmt6.v(6);
                            // A flag is true for any nonzero low 32 bits.
                            row6.flagColumn7 = ((int) stmt6.getLong(7)) != 0;
                            row6.flagColumn8 = ((int) stmt6.getLong(8)) != 0;
                            row6.flagColumn9 = ((int) stmt6.getLong(9)) != 0;
                            row6.flagColumn10 = ((int) stmt6.getLong(10)) != 0;
                            row6.longColumn11 = stmt6.isNull(11) ? null : Long.valueOf(stmt6.getLong(11));
                            row6.textColumn12 = stmt6.isNull(12) ? null : stmt6.v(12);
                            // intColumn13 and intColumn15 get no null check, unlike longColumn1
                            // and longColumn11.
                            row6.intColumn13 = (int) stmt6.getLong(13);
                            row6.flagColumn14 = ((int) stmt6.getLong(14)) != 0;
                            row6.intColumn15 = (int) stmt6.getLong(15);
                            row6.flagColumn16 = ((int) stmt6.getLong(16)) != 0;
                            cards.add(row6);
                        }
                        return cards;
                    } finally {
                        stmt6.close();
                    }
                case 5:
                    K0.a_2 moduleConnection = (K0.a_2) rawConnection;
                    A0.A_2 moduleQuerySpec = this.database;
                    K0.c_2 moduleStmt = moduleConnection.N0(moduleQuerySpec.a);
                    moduleQuerySpec.b.invoke(moduleStmt);
                    try {
                        // This case reads the same 17 positional columns as case 4.
                        ArrayList moduleRows = new ArrayList();
                        while (moduleStmt.z0()) {
                            ModuleEntity moduleRow = new ModuleEntity();
                            moduleRow.setId((int) moduleStmt.getLong(0));
                            moduleRow.longColumn1 = moduleStmt.isNull(1) ? null : Long.valueOf(moduleStmt.getLong(1));
                            moduleRow.textColumn2 = moduleStmt.isNull(2) ? null : moduleStmt.v(2);
                            moduleRow.textColumn3 = moduleStmt.isNull(3) ? null : moduleStmt.v(3);
                            moduleRow.textColumn4 = moduleStmt.isNull(4) ? null : moduleStmt.v(4);
                            moduleRow.textColumn5 = moduleStmt.isNull(5) ? null : moduleStmt.v(5);
                            moduleRow.textColumn6 = moduleStmt.isNull(6) ? null : moduleStmt.v(6);
                            moduleRow.flagColumn7 = ((int) moduleStmt.getLong(7)) != 0;
                            moduleRow.flagColumn8 = ((int) moduleStmt.getLong(8)) != 0;
                            moduleRow.flagColumn9 = ((int) moduleStmt.getLong(9)) != 0;
                            moduleRow.flagColumn10 = ((int) moduleStmt.getLong(10)) != 0;
                            moduleRow.longColumn11 = moduleStmt.isNull(11) ? null : Long.valueOf(moduleStmt.getLong(11));
                            moduleRow.textColumn12 = moduleStmt.isNull(12) ? null : moduleStmt.v(12);
                            moduleRow.intColumn13 = (int) moduleStmt.getLong(13);
                            moduleRow.flagColumn14 = ((int) moduleStmt.getLong(14)) != 0;
                            moduleRow.intColumn15 = (int) moduleStmt.getLong(15);
                            moduleRow.flagColumn16 = ((int) moduleStmt.getLong(16)) != 0;
                            moduleRows.add(moduleRow);
                        }
                        return moduleRows;
                    } finally {
                        moduleStmt.close();
                    }
                case 6:
                    // Cases 6 and 7 are handled in separate methods that use the same positional
                    // layout as case 4.
                    return mapCardRows(rawConnection);
                case 7:
                    return mapCardRowsAlt(rawConnection);
                default:
                    // Any caseIndex outside 0 to 7, negative ones included, lands here and maps
                    // MarketItem rows.
                    K0.a_2 connection7 = (K0.a_2) rawConnection;
                    A0.A_2 querySpec6 = this.database;
                    K0.c_2 stmt7 = connection7.N0(querySpec6.a);
                    querySpec6.b.invoke(stmt7);
                    try {
                        // The column name "product-id" contains a hyphen. The index fetched for
                        // each name fills the setter of that name, whatever the variable is
                        // called.
                        int idColumnIndex4 = k3.b_2.G(stmt7, "product-id");
                        int titleColumnIndex = k3.b_2.G(stmt7, "title");
                        int titleColumnIndex2 = k3.b_2.G(stmt7, "image");
                        int imageColumnIndex = k3.b_2.G(stmt7, "file");
                        int fileColumnIndex = k3.b_2.G(stmt7, "creator");
                        int creatorColumnIndex = k3.b_2.G(stmt7, "desc");
                        int descColumnIndex = k3.b_2.G(stmt7, "decks");
                        int decksColumnIndex = k3.b_2.G(stmt7, "tags");
                        int tagsColumnIndex = k3.b_2.G(stmt7, "collection");
                        int collectionIDColumnIndex = k3.b_2.G(stmt7, "updated");
                        int categoryColumnIndex = k3.b_2.G(stmt7, "module");
                        int moduleColumnIndex = k3.b_2.G(stmt7, "price");
                        int priceColumnIndex = k3.b_2.G(stmt7, "id");
                        ArrayList tmpmarketItem = new ArrayList();
                        while (stmt7.z0()) {
                            MarketItem marketItem = new MarketItem();
                            marketItem.setProductId(stmt7.isNull(idColumnIndex4) ? null : stmt7.v(idColumnIndex4));
                            marketItem.setTitle(stmt7.isNull(titleColumnIndex) ? null : stmt7.v(titleColumnIndex));
                            marketItem.setImage(stmt7.isNull(titleColumnIndex2) ? null : stmt7.v(titleColumnIndex2));
                            marketItem.setFile(stmt7.isNull(imageColumnIndex) ? null : stmt7.v(imageColumnIndex));
                            marketItem.setCreator(stmt7.isNull(fileColumnIndex) ? null : stmt7.v(fileColumnIndex));
                            marketItem.setDesc(stmt7.isNull(creatorColumnIndex) ? null : stmt7.v(creatorColumnIndex));
                            marketItem.setDecks(stmt7.isNull(descColumnIndex) ? null : stmt7.v(descColumnIndex));
                            marketItem.setTags(stmt7.isNull(decksColumnIndex) ? null : stmt7.v(decksColumnIndex));
                            marketItem.setCollection(stmt7.isNull(tagsColumnIndex) ? null : stmt7.v(tagsColumnIndex));
                            // updated keeps the full long. module is true for any nonzero value
                            // after the int cast.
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
            // Rethrows the original Throwable unchanged, so checked exceptions from the statement
            // reach the caller with their own type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Case 6: maps ModuleEntity rows from positions 0 to 16. The query's column order must match
     * the one case 4 expects.
     */
    private final Object mapCardRows(Object rawConnection) throws Exception {
        K0.a_2 connection = (K0.a_2) rawConnection;
        A0.A_2 querySpec = this.database;
        K0.c_2 stmt = connection.N0(querySpec.a);
        querySpec.b.invoke(stmt);
        try {
            ArrayList cardRowsArrayList = new ArrayList();
            while (stmt.z0()) {
                ModuleEntity cardRowsTmpModuleEntity = new ModuleEntity();
                cardRowsTmpModuleEntity.setId((int) stmt.getLong(0));
                cardRowsTmpModuleEntity.longColumn1 = stmt.isNull(1) ? null : Long.valueOf(stmt.getLong(1));
                cardRowsTmpModuleEntity.textColumn2 = stmt.isNull(2) ? null : stmt.v(2);
                cardRowsTmpModuleEntity.textColumn3 = stmt.isNull(3) ? null : stmt.v(3);
                cardRowsTmpModuleEntity.textColumn4 = stmt.isNull(4) ? null : stmt.v(4);
                cardRowsTmpModuleEntity.textColumn5 = stmt.isNull(5) ? null : stmt.v(5);
                cardRowsTmpModuleEntity.textColumn6 = stmt.isNull(6) ? null : stmt.v(6);
                cardRowsTmpModuleEntity.flagColumn7 = ((int) stmt.getLong(7)) != 0;
                cardRowsTmpModuleEntity.flagColumn8 = ((int) stmt.getLong(8)) != 0;
                cardRowsTmpModuleEntity.flagColumn9 = ((int) stmt.getLong(9)) != 0;
                cardRowsTmpModuleEntity.flagColumn10 = ((int) stmt.getLong(10)) != 0;
                cardRowsTmpModuleEntity.longColumn11 = stmt.isNull(11) ? null : Long.valueOf(stmt.getLong(11));
                cardRowsTmpModuleEntity.textColumn12 = stmt.isNull(12) ? null : stmt.v(12);
                cardRowsTmpModuleEntity.intColumn13 = (int) stmt.getLong(13);
                cardRowsTmpModuleEntity.flagColumn14 = ((int) stmt.getLong(14)) != 0;
                cardRowsTmpModuleEntity.intColumn15 = (int) stmt.getLong(15);
                cardRowsTmpModuleEntity.flagColumn16 = ((int) stmt.getLong(16)) != 0;
                cardRowsArrayList.add(cardRowsTmpModuleEntity);
            }
            return cardRowsArrayList;
        } finally {
            stmt.close();
        }
    }

    /**
     * Case 7: uses the same positional ModuleEntity mapping as case 6.
     */
    private final Object mapCardRowsAlt(Object rawConnection) throws Exception {
        K0.a_2 connection = (K0.a_2) rawConnection;
        A0.A_2 querySpec = this.database;
        K0.c_2 stmt = connection.N0(querySpec.a);
        querySpec.b.invoke(stmt);
        try {
            ArrayList altCardRowsArrayList = new ArrayList();
            while (stmt.z0()) {
                ModuleEntity altCardRowsTmpModuleEntity = new ModuleEntity();
                altCardRowsTmpModuleEntity.setId((int) stmt.getLong(0));
                altCardRowsTmpModuleEntity.longColumn1 = stmt.isNull(1) ? null : Long.valueOf(stmt.getLong(1));
                altCardRowsTmpModuleEntity.textColumn2 = stmt.isNull(2) ? null : stmt.v(2);
                altCardRowsTmpModuleEntity.textColumn3 = stmt.isNull(3) ? null : stmt.v(3);
                altCardRowsTmpModuleEntity.textColumn4 = stmt.isNull(4) ? null : stmt.v(4);
                altCardRowsTmpModuleEntity.textColumn5 = stmt.isNull(5) ? null : stmt.v(5);
                altCardRowsTmpModuleEntity.textColumn6 = stmt.isNull(6) ? null : stmt.v(6);
                altCardRowsTmpModuleEntity.flagColumn7 = ((int) stmt.getLong(7)) != 0;
                altCardRowsTmpModuleEntity.flagColumn8 = ((int) stmt.getLong(8)) != 0;
                altCardRowsTmpModuleEntity.flagColumn9 = ((int) stmt.getLong(9)) != 0;
                altCardRowsTmpModuleEntity.flagColumn10 = ((int) stmt.getLong(10)) != 0;
                altCardRowsTmpModuleEntity.longColumn11 = stmt.isNull(11) ? null : Long.valueOf(stmt.getLong(11));
                altCardRowsTmpModuleEntity.textColumn12 = stmt.isNull(12) ? null : stmt.v(12);
                altCardRowsTmpModuleEntity.intColumn13 = (int) stmt.getLong(13);
                altCardRowsTmpModuleEntity.flagColumn14 = ((int) stmt.getLong(14)) != 0;
                altCardRowsTmpModuleEntity.intColumn15 = (int) stmt.getLong(15);
                altCardRowsTmpModuleEntity.flagColumn16 = ((int) stmt.getLong(16)) != 0;
                altCardRowsArrayList.add(altCardRowsTmpModuleEntity);
            }
            return altCardRowsArrayList;
        } finally {
            stmt.close();
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
