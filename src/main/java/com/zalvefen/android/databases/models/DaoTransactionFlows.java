package com.zalvefen.android.databases.models;

import com.zalvefen.android.utils.collection.CollectionCache;
import app.norsaren.DeckEditorViewModel;
import factories.DaoSourceFactory;
import kotlin.jvm.functions.Function1;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

/**
 * The paging-flow cases of DaoTransaction, kept apart from its database calls.
 */
public final class DaoTransactionFlows implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DaoTransactionFlows(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // functions.DbBlock
    public final Object invoke(Object obj) {
        // Kinds 0 to 5 expect a SQLiteConnection. Kind 6 and the default get a cache key or editor state
        // as obj instead and build a paging flow.
        switch (this.kind) {
            case 6:
                return PagingLiveData.getLiveData(new Pager(((CollectionCache) this.target).cache, new DaoSourceFactory(1, (CollectionCache.CacheKey) obj, (CollectionDao) this.argument)));
            // Every kind above 6, negative values included, takes this branch.
            default:
                return PagingLiveData.getLiveData(new Pager(((DeckEditorViewModel) this.target).executor, new DaoSourceFactory(2, (DeckEditorViewModel.EditorState) obj, (ModuleEntityDao) this.argument)));
        }
    }
}
