/*
 * Declares a presenter whose listeners implement onRenamed; RenameCollectionTask uses it as the
 * target for its results.
 */
package com.zalvefen.android.utils.collection;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Presenter to rename collections.
 */
public final class RenameCollectionPresenter extends ListenerTask<RenameCollectionPresenter.RenameCollectionView> {

    public interface RenameCollectionView extends ListenerTask.Listener {
        void onRenamed();
    }
}
