/*
 * Forwards SearchView query text to every listener registered on the screen, both on submit and on
 * each edit while the view is expanded.
 */
package app.search;

import androidx.appcompat.widget.SearchView;

import timber.log.Timber;

import java.util.Collections;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
  public final SearchScreen screen;

  public SearchQueryListener(SearchScreen screen) {
    this.screen = screen;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    Timber.d("Searching for %s", query);
    for (var listener : Collections.unmodifiableSet(screen.listeners)) {
      listener.onQueryChanged(query);
    }
    // Returning true marks the submit as handled, so SearchView skips its default action.
    return true;
  }

  @Override
  public boolean onQueryTextChange(String query) {
    // While the view is collapsed to its icon, edits are not forwarded, and returning false leaves
    // handling to SearchView.
    if (screen.searchView.isIconified()) {
      return false;
    }

    Timber.v("Searching for %s", query);
    for (var listener : Collections.unmodifiableSet(screen.listeners)) {
      listener.onQueryChanged(query);
    }
    return true;
  }
}
