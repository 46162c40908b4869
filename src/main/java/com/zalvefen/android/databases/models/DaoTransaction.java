package com.zalvefen.android.databases.models;

import com.zalvefen.android.utils.collection.CollectionCache;
import app.norsaren.DeckEditorViewModel;
import factories.DaoSourceFactory;
import kotlin.jvm.functions.Function1;
import pager.PageLoader;
import paging.PageFlows;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

/**
 * One block type for several DAO calls, where kind decides how target and argument are cast. A
 * kind paired with the wrong target or argument type fails with ClassCastException when invoked.
 */
public final class DaoTransaction implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DaoTransaction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // functions.DbBlock
    public final Object invoke(Object obj) {
        // Kinds 0 to 5 expect a SQLiteConnection. Kind 6 and the default get a cache key or editor state
        // as obj instead and build a paging flow.
        switch (this.kind) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                return ((AnnotationDao) this.target).deletionAdapter.handleMultiple(connection, (List) this.argument);
            case 1:
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                return ((AnnotationDao) this.target).insertionAdapter.insertAndReturnId(connection2, (DeckRecord) this.argument);
            case 2:
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                return ((DeckDaoImpl) this.target).deletionAdapter.handle(connection3, (ModuleEntity) this.argument);
            case 3:
                SQLiteConnection connection4 = (SQLiteConnection) obj;
                return ((MarketItemDaoImpl) this.target).deletionAdapter.handleMultiple(connection4, (List) this.argument);
            case 4:
                SQLiteConnection connection5 = (SQLiteConnection) obj;
                // ModuleDaoImpl.delete passes kind 4 together with itself and an ItemRecord.
                return ((ModuleDaoImpl) this.target).deletionAdapter.handle(connection5, (ItemRecord) this.argument);
            case 5:
                SQLiteConnection connection6 = (SQLiteConnection) obj;
                return ((NewsDaoImpl) this.target).insertionAdapter.insertAndReturnId(connection6, (News) this.argument);
            case 6:
                return PageFlows.create(new PageLoader(((CollectionCache) this.target).cache, new DaoSourceFactory(1, (CollectionCache.CacheKey) obj, (CollectionDao) this.argument)));
            // Every kind above 6, negative values included, takes this branch.
            default:
                return PageFlows.create(new PageLoader(((DeckEditorViewModel) this.target).executor, new DaoSourceFactory(2, (DeckEditorViewModel.EditorState) obj, (ModuleEntityDao) this.argument)));
        }
    }
}
