/*
 * Declares a presenter whose listeners implement a single onUpdated callback.
 */
package com.zalvefen.android.utils.collection;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Presenter to update collection data.
 */
public final class CollectionUpdatePresenter extends ListenerTask<CollectionUpdatePresenter.CollectionUpdateView> {

    public interface CollectionUpdateView extends ListenerTask.Listener {
        void onUpdated();
    }
}
