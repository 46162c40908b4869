/*
 * Passes SearchView text events on to every SearchListener of a FilterFragment as onQueryChanged
 * calls, logging each query through Timber.
 */
package search;

import androidx.appcompat.widget.SearchView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import timber.log.Timber;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final FilterFragment fragment;

    public SearchQueryListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String query) {
        FilterFragment filterFragment = this.fragment;
        // While the search view is collapsed, typed changes are dropped, and returning false lets
        // the SearchView handle the event itself.
        if (filterFragment.searchView.isIconified()) {
            return false;
        }
        Timber.v("Searching for %s", query);
        Iterator it = Collections.unmodifiableSet((Set) filterFragment.listeners).iterator();
        while (it.hasNext()) {
            ((SearchController.SearchListener) it.next()).onQueryChanged(query);
        }
        return true;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String query) {
        Timber.d("Searching for %s", query);
        Iterator it = Collections.unmodifiableSet((Set) this.fragment.listeners).iterator();
        while (it.hasNext()) {
            ((SearchController.SearchListener) it.next()).onQueryChanged(query);
        }
        return true;
    }
}
