/*
 * Base for search screens whose listener set hears query changes, item clicks and filter changes.
 */
package search;

import mvc.ListenerSetBase;

public abstract class SearchController extends ListenerSetBase<SearchController.SearchListener> {

    public interface SearchListener {
        void onQueryChanged(String query);

        void onItemClick(int position);

        void onFilterChanged(String filter);
    }
}
