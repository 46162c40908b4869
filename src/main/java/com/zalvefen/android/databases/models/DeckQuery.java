/*
 * Dispatches on variant to one of seven database or paging operations, with target and argument
 * cast to what that variant needs; obj is the SQLiteConnection for variants 0 to 5. Variant 0 runs
 * caller-supplied SQL with integer parameters, and variant 2 looks up a deck by title and
 * collection. Variants 1, 3, 4 and 5 hand entities to insertion or deletion adapters, and variant
 * 6 builds paged LiveData from load params. Any other value throws IllegalArgumentException.
 */
package com.zalvefen.android.databases.models;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteStatementUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.paging.Pager;
import androidx.paging.PagingLiveData;

import app.cards.ByIdViewModel;


public final class DeckQuery implements Function1 {

    // Selects which operation invoke performs.
    public final int variant;

    /**
     * SQL text, a DAO, a view model or a deck title, depending on the variant.
     */
    public final Object target;

    /**
     * Parameter list, entity, collection name or card DAO, depending on the variant.
     */
    public final Object argument;

    public DeckQuery(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // Holds the deck found by variant 2, or null.
        Object found;
        switch (this.variant) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Variant 0 treats target as the SQL and argument as an ArrayList of Integer
                // values for its placeholders.
                SQLiteStatement statement = connection.prepare((String) this.target);
                try {
                    Iterator it = ((ArrayList) this.argument).iterator();
                    // SQLite parameters are 1-based, so list element k binds to placeholder k+1.
                    // For example, [7, null] binds 7 to the first placeholder and NULL to the
                    // second, so the list order must follow the placeholder order.
                    int index = 1;
                    while (it.hasNext()) {
                        Integer num = (Integer) it.next();
                        if (num == null) {
                            statement.bindNull(index);
                        } else {
                            statement.bindLong(index, (long) num.intValue());
                        }
                        index++;
                    }
                    // A single step runs the statement; no result rows are read, and the return
                    // value is the changed-row count.
                    statement.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
            case 1:
                // Returns the id the insertion adapter reports for the new collection row.
                return ((CollectionDaoImpl) this.target).insertionAdapter.insertAndReturnId((SQLiteConnection) obj, (CollectionEntity) this.argument);
            case 2:
                // A null title or collection binds NULL, which equality never matches, so the
                // result is null.
                SQLiteStatement deckStatement = ((SQLiteConnection) obj).prepare("SELECT * FROM deck WHERE title = (?) AND collection = (?) LIMIT 1");
                try {
                    String title = (String) this.target;
                    if (title == null) {
                        deckStatement.bindNull(1);
                    } else {
                        deckStatement.bindText(1, title);
                    }
                    String collection = (String) this.argument;
                    if (collection == null) {
                        deckStatement.bindNull(2);
                    } else {
                        deckStatement.bindText(2, collection);
                    }
                    // Indexes are looked up by name, so column order in the table does not matter;
                    // a missing column throws.
                    int lastModifiedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "lastModified");
                    int lastAccessedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "lastAccessed");
                    int collectionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "collection");
                    int iconColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "icon");
                    int imageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "image");
                    int tagsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "tags");
                    int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "title");
                    int annotatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "annotated");
                    int bookmarkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "bookmark");
                    int completedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "completed");
                    int readingColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "reading");
                    int recommendedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "recommended");
                    int moduleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "module");
                    int levelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "level");
                    int overrideLevelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "overrideLevel");
                    int creatorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "creator");
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(deckStatement, "id");
                    if (deckStatement.step()) {
                        ModuleEntity deck = new ModuleEntity();
                        // Columns land in fields with different names: lastModified in createdAt,
                        // lastAccessed in updatedAt, collection in title, tags in category and
                        // title in collection.
                        deck.createdAt = deckStatement.isNull(lastModifiedColumn) ? null : Long.valueOf(deckStatement.getLong(lastModifiedColumn));
                        deck.updatedAt = deckStatement.isNull(lastAccessedColumn) ? null : Long.valueOf(deckStatement.getLong(lastAccessedColumn));
                        deck.title = deckStatement.isNull(collectionColumn) ? null : deckStatement.getText(collectionColumn);
                        deck.icon = deckStatement.isNull(iconColumn) ? null : deckStatement.getText(iconColumn);
                        deck.image = deckStatement.isNull(imageColumn) ? null : deckStatement.getText(imageColumn);
                        deck.category = deckStatement.isNull(tagsColumn) ? null : deckStatement.getText(tagsColumn);
                        deck.collection = deckStatement.isNull(titleColumn) ? null : deckStatement.getText(titleColumn);
                        // Integer flag columns become booleans by testing for nonzero: annotated
                        // sets locked, bookmark sets writable, completed sets bookmark, reading
                        // sets completed, recommended sets hidden and module sets visible.
                        deck.locked = ((int) deckStatement.getLong(annotatedColumn)) != 0;
                        deck.writable = ((int) deckStatement.getLong(bookmarkColumn)) != 0;
                        deck.bookmark = ((int) deckStatement.getLong(completedColumn)) != 0;
                        deck.completed = ((int) deckStatement.getLong(readingColumn)) != 0;
                        deck.hidden = ((int) deckStatement.getLong(recommendedColumn)) != 0;
                        deck.visible = ((int) deckStatement.getLong(moduleColumn)) != 0;
                        deck.level = (int) deckStatement.getLong(levelColumn);
                        // overrideLevel goes into total and creator into subtitle.
                        deck.total = (int) deckStatement.getLong(overrideLevelColumn);
                        deck.subtitle = deckStatement.isNull(creatorColumn) ? null : deckStatement.getText(creatorColumn);
                        deck.setId((int) deckStatement.getLong(idColumn));
                        found = deck;
                    } else {
                        // No matching deck gives null.
                        found = null;
                    }
                    return found;
                } finally {
                    deckStatement.close();
                }
            case 3:
                // Deletes one MarketItem through the market DAO's deletion adapter and returns its
                // result.
                return ((MarketItemDaoImpl) this.target).deletionAdapter.handle((SQLiteConnection) obj, (MarketItem) this.argument);
            case 4:
                return ((ModuleDaoImpl) this.target).insertionAdapter.insertAndReturnIdsList((SQLiteConnection) obj, (List) this.argument);
            case 5:
                // Deletes every entity in the list through the news DAO's deletion adapter.
                return ((NewsDaoImpl) this.target).deletionAdapter.handleMultiple((SQLiteConnection) obj, (List) this.argument);
            case 6:
                ByIdViewModel.ByIdParams loadParams = (ByIdViewModel.ByIdParams) obj;
                ByIdViewModel loadUseCase = (ByIdViewModel) this.target;
                // Called only to throw NullPointerException when target is null.
                loadUseCase.getClass();
                // DeferredSupplier is built with selector 1, the card dao and the params.
                return PagingLiveData.getLiveData(new Pager(loadUseCase.pagingConfig, new DeferredSupplier(1, (CardDao2) this.argument, loadParams)));
            default:
                throw new IllegalArgumentException("kind " + this.variant + " is in DeckQueryUseCases");
        }
    }
}
