package com.zalvefen.android.databases.models;

import com.zalvefen.android.utils.collection.CollectionCache;
import app.norsaren.DeckEditorViewModel;
import factories.DaoSourceFactory;
import functions.DbBlock;
import pager.PageLoader;
import paging.PageFlows;
import sqlite.Connection;

import java.util.List;

/**
 * One block type for several DAO calls, where kind decides how target and argument are cast. A
 * kind paired with the wrong target or argument type fails with ClassCastException when invoked.
 */
public final class DaoTransaction implements DbBlock {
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
        // Kinds 0 to 5 expect a Connection. Kind 6 and the default get a cache key or editor state
        // as obj instead and build a paging flow.
        switch (this.kind) {
            case 0:
                Connection connection = (Connection) obj;
                return ((AnnotationDao) this.target).deletionAdapter.deleteAll(connection, (List) this.argument);
            case 1:
                Connection connection2 = (Connection) obj;
                return ((AnnotationDao) this.target).insertionAdapter.insert(connection2, (DeckRecord) this.argument);
            case 2:
                Connection connection3 = (Connection) obj;
                return ((DeckDaoImpl) this.target).deletionAdapter.delete(connection3, (ModuleEntity) this.argument);
            case 3:
                Connection connection4 = (Connection) obj;
                return ((MarketItemDaoImpl) this.target).deleteAdapter.deleteAll(connection4, (List) this.argument);
            case 4:
                Connection connection5 = (Connection) obj;
                // ModuleDaoImpl.delete passes kind 4 together with itself and an ItemRecord.
                return ((ModuleDaoImpl) this.target).__deleteAdapterOfItemRecord.delete(connection5, (ItemRecord) this.argument);
            case 5:
                Connection connection6 = (Connection) obj;
                return ((NewsDaoImpl) this.target).insertionAdapter.insert(connection6, (News) this.argument);
            case 6:
                return PageFlows.create(new PageLoader(((CollectionCache) this.target).cache, new DaoSourceFactory(1, (CollectionCache.CacheKey) obj, (CollectionDao) this.argument)));
            // Every kind above 6, negative values included, takes this branch.
            default:
                return PageFlows.create(new PageLoader(((DeckEditorViewModel) this.target).executor, new DaoSourceFactory(2, (DeckEditorViewModel.EditorState) obj, (ModuleEntityDao) this.argument)));
        }
    }
}
