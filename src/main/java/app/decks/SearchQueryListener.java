package app.decks;

import androidx.appcompat.widget.SearchView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Both callbacks forward the query to every listener. Only onQueryTextChange checks searchView.isIconified() first and drops
 * the query while it is true.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final DeckListView owner;

    public SearchQueryListener(DeckListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (owner.searchView.isIconified()) return false;
        timber.log.Timber.d("Searching for %s", new Object[]{query});
        Iterator iterator = Collections.unmodifiableSet((Set) owner.listeners).iterator();
        while (iterator.hasNext()) {
            BaseCardListView.CardListListener listener = (BaseCardListView.CardListListener) iterator.next();
            listener.onSearchTextChanged(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // This path logs at info, the other at debug; the forwarding itself is the
        // same.
        timber.log.Timber.i("Searching for %s", new Object[]{query});
        Iterator iterator = Collections.unmodifiableSet((Set) owner.listeners).iterator();
        while (iterator.hasNext()) {
            BaseCardListView.CardListListener listener = (BaseCardListView.CardListListener) iterator.next();
            listener.onSearchTextChanged(query);
        }
        return true;
    }
}
