package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.models.CollectionEntity;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Presenter whose views hear about a saved or loaded collection.
 */
public final class CollectionUpdates extends ListenerTask<CollectionUpdates.CollectionSaveListener> {

    public interface CollectionSaveListener extends ListenerTask.Listener {
        void onCollectionSaved(CollectionEntity collection);
    }
}
