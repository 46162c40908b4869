/*
 * Declares a presenter for collection images whose listeners implement onImageUpdated;
 * CollectionUpdateTask uses it as the target for kind 0.
 */
package com.zalvefen.android.utils.collection;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Presenter to manage collection images.
 */
public final class ImagePresenter extends ListenerTask<ImagePresenter.ImageView2> {

    public interface ImageView2 extends ListenerTask.Listener {
        void onImageUpdated();
    }
}
