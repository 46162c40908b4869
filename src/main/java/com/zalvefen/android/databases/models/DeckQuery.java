package com.zalvefen.android.databases.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import deckusecases.DeckUseCase;
import entityusecases.LoadModulesUseCase;
import app.image.DeferredSupplier;

/**
 * The variant chooses the operation, and target and argument change type with it. Case 0 expects
 * target to be SQL text and argument an ArrayList of Integer.
 */
public final class DeckQuery implements Z6.l_2 {

    // Selects which operation invoke performs.
    public final int variant;

    public final Object target;

    public final Object argument;

    public DeckQuery(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        Object found;
        switch (this.variant) {
            case 0:
                K0.a_2 connection = (K0.a_2) obj;
                K0.c_2 statement = connection.N0((String) this.target);
                try {
                    Iterator it = ((ArrayList) this.argument).iterator();
                    // SQL parameters are numbered from 1, so list element k fills the k-th "?".
                    // For example, [5, null, 7] fills positions 1, 2 and 3, with position 2 taking
                    // the null branch. The list length must match the placeholder count in target.
                    int index = 1;
                    while (it.hasNext()) {
                        Integer num = (Integer) it.next();
                        if (num == null) {
                            statement.g(index);
                        } else {
                            statement.m(index, (long) num.intValue());
                        }
                        index++;
                    }
                    statement.z0();
                    return h2.b_2.R(connection);
                } finally {
                    statement.close();
                }
            case 1:
                return ((CollectionDaoImpl) this.target).insertionAdapter.X((K0.a_2) obj, (ItemRecord2) this.argument);
            case 2:
                // Returns null when no deck matches. Without ORDER BY, LIMIT 1 returns an
                // unspecified one of several matching decks.
                K0.c_2 deckStatement = ((K0.a_2) obj).N0("SELECT * FROM deck WHERE title = (?) AND collection = (?) LIMIT 1");
                try {
                    String title = (String) this.target;
                    if (title == null) {
                        deckStatement.g(1);
                    } else {
                        deckStatement.h0(1, title);
                    }
                    String collection = (String) this.argument;
                    if (collection == null) {
                        deckStatement.g(2);
                    } else {
                        deckStatement.h0(2, collection);
                    }
                    // Indexes are looked up by name because SELECT * fixes no column order. This
                    // happens before the first row is read.
                    int lastModifiedColumn = k3.b_2.G(deckStatement, "lastModified");
                    int lastAccessedColumn = k3.b_2.G(deckStatement, "lastAccessed");
                    int collectionColumn = k3.b_2.G(deckStatement, "collection");
                    int iconColumn = k3.b_2.G(deckStatement, "icon");
                    int imageColumn = k3.b_2.G(deckStatement, "image");
                    int tagsColumn = k3.b_2.G(deckStatement, "tags");
                    int titleColumn = k3.b_2.G(deckStatement, "title");
                    int annotatedColumn = k3.b_2.G(deckStatement, "annotated");
                    int bookmarkColumn = k3.b_2.G(deckStatement, "bookmark");
                    int completedColumn = k3.b_2.G(deckStatement, "completed");
                    int readingColumn = k3.b_2.G(deckStatement, "reading");
                    int recommendedColumn = k3.b_2.G(deckStatement, "recommended");
                    int moduleColumn = k3.b_2.G(deckStatement, "module");
                    int levelColumn = k3.b_2.G(deckStatement, "level");
                    int overrideLevelColumn = k3.b_2.G(deckStatement, "overrideLevel");
                    int creatorColumn = k3.b_2.G(deckStatement, "creator");
                    int idColumn = k3.b_2.G(deckStatement, "id");
                    if (deckStatement.z0()) {
                        Deck deck = new Deck();
                        // Only the timestamp and text columns map SQL NULL to null. Flags and
                        // levels are read as numbers directly.
                        deck.lastModified = deckStatement.isNull(lastModifiedColumn) ? null : Long.valueOf(deckStatement.getLong(lastModifiedColumn));
                        deck.lastAccessed = deckStatement.isNull(lastAccessedColumn) ? null : Long.valueOf(deckStatement.getLong(lastAccessedColumn));
                        deck.collection = deckStatement.isNull(collectionColumn) ? null : deckStatement.v(collectionColumn);
                        deck.icon = deckStatement.isNull(iconColumn) ? null : deckStatement.v(iconColumn);
                        deck.image = deckStatement.isNull(imageColumn) ? null : deckStatement.v(imageColumn);
                        deck.tags = deckStatement.isNull(tagsColumn) ? null : deckStatement.v(tagsColumn);
                        deck.title = deckStatement.isNull(titleColumn) ? null : deckStatement.v(titleColumn);
                        // Any nonzero stored value counts as true, so both 1 and 2 read as true.
                        deck.annotated = ((int) deckStatement.getLong(annotatedColumn)) != 0;
                        deck.bookmark = ((int) deckStatement.getLong(bookmarkColumn)) != 0;
                        deck.completed = ((int) deckStatement.getLong(completedColumn)) != 0;
                        deck.reading = ((int) deckStatement.getLong(readingColumn)) != 0;
                        deck.recommended = ((int) deckStatement.getLong(recommendedColumn)) != 0;
                        deck.module = ((int) deckStatement.getLong(moduleColumn)) != 0;
                        // level and overrideLevel are read as long and narrowed to int.
                        deck.level = (int) deckStatement.getLong(levelColumn);
                        deck.overrideLevel = (int) deckStatement.getLong(overrideLevelColumn);
                        deck.creator = deckStatement.isNull(creatorColumn) ? null : deckStatement.v(creatorColumn);
                        deck.setId((int) deckStatement.getLong(idColumn));
                        found = deck;
                    } else {
                        found = null;
                    }
                    return found;
                } finally {
                    deckStatement.close();
                }
            case 3:
                return ((MarketItemDaoImpl) this.target).deletionAdapter.R((K0.a_2) obj, (MarketItem) this.argument);
            case 4:
                return ((ModuleDaoImpl) this.target).insertionAdapter.Y((K0.a_2) obj, (List) this.argument);
            case 5:
                return ((NewsDaoImpl) this.target).deletionAdapter.S((K0.a_2) obj, (List) this.argument);
            case 6:
                LoadModulesUseCase.Params loadParams = (LoadModulesUseCase.Params) obj;
                LoadModulesUseCase loadUseCase = (LoadModulesUseCase) this.target;
                loadUseCase.getClass();
                // DeferredSupplier is built with selector 1, the module dao and the params.
                return t0.s_2.a(new Q5.h(loadUseCase.trigger, new DeferredSupplier(1, (ModuleEntityDao) this.argument, loadParams)));
            default:
                DeckUseCase.Params deckParams = (DeckUseCase.Params) obj;
                // DeckUseCase does the work itself, given the dao and params.
                return ((DeckUseCase) this.target).execute((DeckDao) this.argument, deckParams);
        }
    }
}
