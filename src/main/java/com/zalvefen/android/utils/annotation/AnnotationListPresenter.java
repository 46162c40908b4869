/*
 * Presenter whose executor and runTask are used by AnnotationDeleteTask and SwitchRunnableTask
 * kind 0 to report delete outcomes.
 */
package com.zalvefen.android.utils.annotation;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class AnnotationListPresenter extends ListenerTask<AnnotationListPresenter.AnnotationListPresenterView> {
    public interface AnnotationListPresenterView extends ListenerTask.Listener {
        void onDeleteSucceeded();
    }
}
