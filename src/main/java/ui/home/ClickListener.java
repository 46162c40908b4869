package ui.home;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * One listener class serves several targets: action picks the branch and the type that target is
 * cast to.
 */
public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Every registered listener is told to select all.
                for (Iterator iterator = Collections.unmodifiableSet((Set) ((SectionView) this.target).listeners).iterator(); iterator.hasNext();) {
                    SelectionPresenter.Listener listener = (SelectionPresenter.Listener) iterator.next();
                    listener.onSelectAll();
                }
                return;
            default:
                // Kinds 1 and the default are library click handlers (MaterialDatePicker header toggle,
                // password toggle end icon), kept verbatim in ClickListenerLibrary, out of the build.
                throw new UnsupportedOperationException("ClickListener kind " + this.action);
        }
    }
}
