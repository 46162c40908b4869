/*
 * Presenter that the default kind of AnnotationWorkerTask reports single-annotation upserts to;
 * its view declares onDataChanged.
 */
package com.zalvefen.android.utils.annotation;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class AnnotationPresenter extends ListenerTask<AnnotationPresenter.AnnotationPresenterView> {
    public interface AnnotationPresenterView extends ListenerTask.Listener {
        void onDataChanged();
    }
}
