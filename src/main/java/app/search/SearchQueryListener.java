package app.search;

import androidx.appcompat.widget.SearchView;

import logging.Logger2;

import java.util.Collections;

/**
 * Forwards query text from the host's SearchView to every listener registered on the screen.
 */
public final class SearchQueryListener implements SearchView.k_2 {
  public final SearchScreen screen;

  public SearchQueryListener(SearchScreen screen) {
    this.screen = screen;
  }

  /**
   * Both callbacks notify the same listeners; this one logs at debug level and does not check the
   * flag tested below.
   */
  @Override
  public void b(String query) {
    Logger2.INSTANCE.debug("Searching for %s", query);
    for (var listener : Collections.unmodifiableSet(screen.listeners)) {
      listener.onQueryChanged(query);
    }
  }

  @Override
  public void a(String query) {
    // While this flag is set, the query text is not forwarded at all.
    if (screen.searchView.H2) {
      return;
    }

    Logger2.INSTANCE.verbose("Searching for %s", query);
    for (var listener : Collections.unmodifiableSet(screen.listeners)) {
      listener.onQueryChanged(query);
    }
  }
}
