package app.decks;

import androidx.appcompat.widget.SearchView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Both callbacks forward the query to every listener. Only a checks searchView.H2 first and drops
 * the query while it is true.
 */
public final class SearchQueryListener implements SearchView.k_2 {

    public final DeckListView owner;

    public SearchQueryListener(DeckListView owner) {
        this.owner = owner;
    }

    @Override
    public void a(String query) {
        if (owner.searchView.H2) return;
        fb.a_2.a.h("Searching for %s", new Object[]{query});
        Iterator iterator = Collections.unmodifiableSet((Set) owner.listeners).iterator();
        while (iterator.hasNext()) {
            BaseCardListView.CardListListener listener = (BaseCardListView.CardListListener) iterator.next();
            listener.onSearchTextChanged(query);
        }
    }

    @Override
    public void b(String query) {
        // This path logs through a, while the other logs through h; the forwarding itself is the
        // same.
        fb.a_2.a.a("Searching for %s", new Object[]{query});
        Iterator iterator = Collections.unmodifiableSet((Set) owner.listeners).iterator();
        while (iterator.hasNext()) {
            BaseCardListView.CardListListener listener = (BaseCardListView.CardListListener) iterator.next();
            listener.onSearchTextChanged(query);
        }
    }
}
