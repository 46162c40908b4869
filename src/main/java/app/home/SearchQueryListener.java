/*
 * Bridges SearchView text events from a TabbedListView's search box to its ItemActionListener set.
 * Each typed change and each submit reaches listeners as onSearchQueryChanged.
 */
package app.home;

import androidx.appcompat.widget.SearchView;

import timber.log.Timber;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final TabbedListView host;

    public SearchQueryListener(TabbedListView tabbedListView) {
        this.host = tabbedListView;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String str) {
        TabbedListView tabbedListView = this.host;
        // A submit while the view is collapsed is dropped and notifies nobody.
        if (tabbedListView.searchView.isIconified()) {
            return false;
        }
        Timber.i("Searching for %s", str);
        Iterator it = Collections.unmodifiableSet((Set) tabbedListView.listeners).iterator();
        while (it.hasNext()) {
            ((ItemListHost.ItemActionListener) it.next()).onSearchQueryChanged(str);
        }
        // Returning false leaves SearchView's default submit handling in place.
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String str) {
        // Typing "ab" and then submitting yields change("a"), change("ab") and then submit("ab"),
        // so listeners receive the final query twice.
        Timber.d("Searching for %s", str);
        Iterator it = Collections.unmodifiableSet((Set) this.host.listeners).iterator();
        while (it.hasNext()) {
            ((ItemListHost.ItemActionListener) it.next()).onSearchQueryChanged(str);
        }
        return false;
    }
}
