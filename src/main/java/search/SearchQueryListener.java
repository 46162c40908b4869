package search;

import androidx.appcompat.widget.SearchView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import logging.Logger2;

public final class SearchQueryListener implements SearchView.k_2 {
    public final FilterFragment fragment;

    public SearchQueryListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override // androidx.appcompat.widget.SearchView.k_2
    public final void a(String query) {
        FilterFragment filterFragment = this.fragment;
        // While H2 is set, text from this callback is not forwarded to listeners.
        if (filterFragment.searchView.H2) {
            return;
        }
        Logger2.instance.trace("Searching for %s", query);
        Iterator it = Collections.unmodifiableSet((Set) filterFragment.listeners).iterator();
        while (it.hasNext()) {
            ((SearchController.SearchListener) it.next()).onQueryChanged(query);
        }
    }

    @Override // androidx.appcompat.widget.SearchView.k_2
    public final void b(String query) {
        Logger2.instance.debug("Searching for %s", query);
        Iterator it = Collections.unmodifiableSet((Set) this.fragment.listeners).iterator();
        while (it.hasNext()) {
            ((SearchController.SearchListener) it.next()).onQueryChanged(query);
        }
    }
}
