/*
 * Presenter that keeps a Context for export work and declares the view callback onFileReady, which
 * receives the finished file; listener and task handling come from ListenerTask.
 */
package com.zalvefen.android.utils.annotation;

import android.content.Context;

import java.io.File;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class AnnotationExportPresenter extends ListenerTask<AnnotationExportPresenter.AnnotationExportPresenterView> {
    public final Context context;

    public AnnotationExportPresenter(Context context) {
        this.context = context;
    }

    public interface AnnotationExportPresenterView extends ListenerTask.Listener {
        void onFileReady(File file);
    }
}
