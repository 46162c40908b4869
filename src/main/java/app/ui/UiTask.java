package app.ui;

import com.zalvefen.android.utils.annotation.AnnotationExportPresenter;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Hands a finished result to a presenter's views on the thread that runs it. Kind 5: the annotation
 * export file is ready (AnnotationExportPresenter.onFileReady). Kind 7 (tags of ListEventBus,
 * CallbackRunnable) waits for that class.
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
        }
    }
}
