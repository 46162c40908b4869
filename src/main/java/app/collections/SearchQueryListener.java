package app.collections;

import androidx.appcompat.widget.SearchView;

import logging.Logger2;

import java.util.Collections;

public final class SearchQueryListener implements SearchView.k_2 {
    public final LibraryPageController presenter;

    public SearchQueryListener(LibraryPageController libraryPageController) {
        this.presenter = libraryPageController;
    }

    public void a(String queryText) {
        LibraryPageController libraryPageController = this.presenter;
        // Nothing is logged or dispatched while searchView.H2 is true.
        if (libraryPageController.searchView.H2) {
            return;
        }
        Object[] objArr = {queryText};
        Logger2.instance.log("Searching for %s", objArr);
        // Listeners receive the raw text as typed, which may be empty.
        for (BaseDeckPresenter.DeckEventListener deckEventListener : Collections.unmodifiableSet(libraryPageController.listeners)) {
            deckEventListener.onSearchQuery(queryText);
        }
    }

    /**
     * Unlike a, this always dispatches and logs through print instead of log.
     */
    public void b(String queryText) {
        Object[] objArr = {queryText};
        Logger2.instance.print("Searching for %s", objArr);
        for (BaseDeckPresenter.DeckEventListener deckEventListener : Collections.unmodifiableSet(this.presenter.listeners)) {
            deckEventListener.onSearchQuery(queryText);
        }
    }
}
