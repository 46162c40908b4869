/*
 * Listener set for search screens: subscribers hear item selections by position and query text.
 */
package app.search;

import mvc.ListenerSetBase;

public abstract class SearchListenerBase extends ListenerSetBase<SearchListenerBase.SearchListener> {
  public interface SearchListener {
    void onItemSelected(int position);

    void onQueryChanged(String query);
  }
}
