/*
 * Presenter for annotation import whose Context is used by AnnotationWorkerTask kind 0 to open the
 * chosen Uri through the content resolver; its view declares onImportSucceeded.
 */
package com.zalvefen.android.utils.annotation;

import android.content.Context;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class AnnotationImportPresenter extends ListenerTask<AnnotationImportPresenter.AnnotationImportPresenterView> {
    public final Context context;

    public AnnotationImportPresenter(Context context) {
        this.context = context;
    }

    public interface AnnotationImportPresenterView extends ListenerTask.Listener {
        void onImportSucceeded();
    }
}
