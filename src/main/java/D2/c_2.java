package D2;

import com.zalvefen.android.utils.annotation.AnnotationListPresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Tells a presenter's views that annotations were deleted (AnnotationDeleteTask,
 * SwitchRunnableTask kind 0). Kind 4 is the only kind constructed.
 */
public final class c_2 implements Runnable {
    public final AnnotationListPresenter presenter;
    public final int kind;

    public c_2(AnnotationListPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Iterator iterator = Collections.unmodifiableSet((Set) presenter.listeners).iterator(); iterator.hasNext(); ) {
            ((AnnotationListPresenter.AnnotationListPresenterView) iterator.next()).onDeleteSucceeded();
        }
    }
}
