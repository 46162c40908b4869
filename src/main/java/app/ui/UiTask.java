package app.ui;

import app.events.ListEventBus;

import com.zalvefen.android.utils.annotation.AnnotationExportPresenter;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Hands a finished result to a presenter's views on the thread that runs it. Kind 5: the annotation
 * export file is ready (AnnotationExportPresenter.onFileReady). Kind 7: the market's categories
 * (CallbackRunnable kind 10) reach the screens subscribed to its ListEventBus.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object presenter;
    public final Object result;

    public UiTask(int kind, Object presenter, Object result) {
        this.kind = kind;
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                for (Iterator iterator = Collections.unmodifiableSet((Set) ((AnnotationExportPresenter) presenter).listeners).iterator(); iterator.hasNext(); ) {
                    ((AnnotationExportPresenter.AnnotationExportPresenterView) iterator.next()).onFileReady((File) result);
                }
                return;
            case 7:
                for (Object listener : Collections.unmodifiableSet(((ListEventBus) presenter).listeners)) {
                    ((ListEventBus.Listener) listener).onCategoriesLoaded((TreeSet<String>) result);
                }
                return;
        }
    }
}
