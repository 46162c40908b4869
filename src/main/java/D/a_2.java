/*
 * Walks a read-only view of the presenter's listener set and calls one callback on each view, with
 * kind alone choosing which callback applies.
 */
package D;

import com.zalvefen.android.utils.annotation.AnnotationImportPresenter;
import com.zalvefen.android.utils.annotation.AnnotationPresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Tells a presenter's views that an annotation job finished (AnnotationWorkerTask). Kind 10: a
 * backup was imported (AnnotationImportPresenter); kind 9: the annotation in model was saved
 * (AnnotationPresenter).
 */
public final class a_2 implements Runnable {
    public final ListenerTask presenter;
    public final Object model;
    public final int kind;

    public a_2(ListenerTask presenter, int kind) {
        // Leaves model null; run() never reads model, so this form behaves the same as the
        // three-argument one for the same kind.
        this(presenter, null, kind);
    }

    public a_2(ListenerTask presenter, Object model, int kind) {
        this.presenter = presenter;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listeners field is cast to Set and wrapped unmodifiable, so a view cannot alter the
        // set through this iterator.
        for (Iterator iterator = Collections.unmodifiableSet((Set) presenter.listeners).iterator(); iterator.hasNext(); ) {
            Object view = iterator.next();
            // Any kind other than 10, such as 9, takes the else branch, so every listener must
            // then be an AnnotationPresenterView or the cast throws ClassCastException.
            if (kind == 10) ((AnnotationImportPresenter.AnnotationImportPresenterView) view).onImportSucceeded();
            else ((AnnotationPresenter.AnnotationPresenterView) view).onDataChanged();
        }
    }
}
