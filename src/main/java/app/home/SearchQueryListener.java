package app.home;

import androidx.appcompat.widget.SearchView;

import app.logging.Logger2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Forwards both query callbacks to the host's listeners as onSearchQueryChanged.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final TabbedListView host;

    public SearchQueryListener(TabbedListView tabbedListView) {
        this.host = tabbedListView;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final void a(String str) {
        TabbedListView tabbedListView = this.host;
        if (tabbedListView.searchView.H2) {
            return;
        }
        Logger2.printer.info("Searching for %s", str);
        Iterator it = Collections.unmodifiableSet((Set) tabbedListView.listeners).iterator();
        while (it.hasNext()) {
            ((ItemListHost.ItemActionListener) it.next()).onSearchQueryChanged(str);
        }
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final void b(String str) {
        Logger2.printer.debug("Searching for %s", str);
        Iterator it = Collections.unmodifiableSet((Set) this.host.listeners).iterator();
        while (it.hasNext()) {
            ((ItemListHost.ItemActionListener) it.next()).onSearchQueryChanged(str);
        }
    }
}
