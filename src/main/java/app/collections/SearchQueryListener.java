/*
 * Forwards SearchView query text to every DeckEventListener of a LibraryPageController. Text
 * changes pass through only while the controller's search view is expanded, while submitted
 * queries are always forwarded.
 */
package app.collections;

import androidx.appcompat.widget.SearchView;

import timber.log.Timber;

import java.util.Collections;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final LibraryPageController presenter;

    public SearchQueryListener(LibraryPageController libraryPageController) {
        this.presenter = libraryPageController;
    }

    @Override
    public boolean onQueryTextChange(String queryText) {
        LibraryPageController libraryPageController = this.presenter;
        if (libraryPageController.searchView.isIconified()) {
            // While the search view is collapsed, the change is reported as unhandled and no
            // listener is told.
            return false;
        }
        Object[] objArr = {queryText};
        Timber.d("Searching for %s", objArr);
        for (BaseDeckPresenter.DeckEventListener deckEventListener : Collections.unmodifiableSet(libraryPageController.listeners)) {
            deckEventListener.onSearchQuery(queryText);
        }
        // Returning true marks the change as handled.
        return true;
    }

    /**
     * Unlike onQueryTextChange, this always dispatches and logs through print instead of log.
     */
    @Override
    public boolean onQueryTextSubmit(String queryText) {
        Object[] objArr = {queryText};
        // Submits are logged at info level, while text changes are logged at debug level.
        Timber.i("Searching for %s", objArr);
        for (BaseDeckPresenter.DeckEventListener deckEventListener : Collections.unmodifiableSet(this.presenter.listeners)) {
            deckEventListener.onSearchQuery(queryText);
        }
        return true;
    }
}
