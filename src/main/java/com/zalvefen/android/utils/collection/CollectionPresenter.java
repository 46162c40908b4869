/*
 * Presenter holding the Android context that collection tasks need, and defining the callbacks its
 * listeners receive, such as the counts delivered by NotifyCountsTask.
 */
package com.zalvefen.android.utils.collection;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Presenter for managing collections and related views.
 */
public final class CollectionPresenter extends ListenerTask<CollectionPresenter.CollectionView> {

    public interface CollectionView extends ListenerTask.Listener {
        void showDeckNames(List<String> deckNames);
        void onCountsChanged(int deckCount, int cardCount);
        void showBackups(ArrayList backups);
        void onDataReset();
    }

    /**
     * Used by CollectionImportTask to reach the content resolver and the cache and files
     * directories.
     */
    public final Context context;

    /**
     * Constructor for CollectionPresenter.
     *
     * @param context Android context.
     */
    public CollectionPresenter(final Context context) {
        super();
        this.context = context;
    }
}
