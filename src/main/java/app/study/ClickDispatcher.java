/*
 * One click listener whose behaviour is picked by an integer kind fixed at construction. Kind 0
 * tells every QuizListener of a StudyView that audio started. Kind 1 tells every
 * SelectionPresenter.Listener of a SectionView that the selection was cleared. The owner must be
 * the view type its kind expects, because onClick casts it without checking.
 */
package app.study;

import android.view.View;


import mvc.ListenerSetBase;

import ui.home.SectionView;
import ui.home.SelectionPresenter;

import java.util.Collections;
import java.util.Iterator;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Any value other than 0 or 1 makes onClick throw IllegalStateException rather than ignore the
     * click.
     */
    public final int kind;
    public final ListenerSetBase owner;

    public ClickDispatcher(ListenerSetBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Iterator studyListeners = Collections.unmodifiableSet(((StudyView) this.owner).listeners).iterator();
                while (studyListeners.hasNext()) {
                    StudyViewBase.QuizListener listener = (StudyViewBase.QuizListener) studyListeners.next();
                    listener.onAudioStarted();
                }
                return;
            case 1:
                Iterator sectionListeners = Collections.unmodifiableSet(((SectionView) this.owner).listeners).iterator();
                while (sectionListeners.hasNext()) {
                    SelectionPresenter.Listener listener = (SelectionPresenter.Listener) sectionListeners.next();
                    listener.onSelectionCleared();
                }
                return;
            default:
                // The store kind (nothing constructs it; no file holds StoreViewImpl) waits in ClickDispatcherStore.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
