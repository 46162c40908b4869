/*
 * Click listener that serves two different views, with the integer kind fixed at construction
 * choosing what it does. Kind 0 expects a DeckListView: it collapses the search field, then asks
 * each card-list listener to open deck search. Kind 1 expects a SectionView and tells each of its
 * selection listeners that the filter was cleared.
 */
package app.decks;

import android.view.View;

import ui.home.SectionView;
import ui.home.SelectionPresenter;

import mvc.ListenerSetBase;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Must agree with the concrete type of target, kind 0 with a DeckListView and kind 1 with a
     * SectionView, or the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final ListenerSetBase target;

    public ClickDispatcher(ListenerSetBase target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                DeckListView view = (DeckListView) this.target;
                view.searchView.setIconified(true);
                Iterator iterator = Collections.unmodifiableSet((Set) view.listeners).iterator();
                while (iterator.hasNext()) {
                    BaseCardListView.CardListListener listener = (BaseCardListView.CardListListener) iterator.next();
                    listener.openDeckSearch();
                }
                return;
            }
            case 1: {
                SectionView view = (SectionView) this.target;
                Iterator iterator = Collections.unmodifiableSet((Set) view.listeners).iterator();
                while (iterator.hasNext()) {
                    SelectionPresenter.Listener listener = (SelectionPresenter.Listener) iterator.next();
                    listener.onFilterCleared();
                }
                return;
            }
            default:
                // The store kind (nothing constructs it; no file holds StoreListenerSet) waits in ClickDispatcherStore.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
