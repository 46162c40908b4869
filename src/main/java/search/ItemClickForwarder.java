/*
 * Forwards each item click position from ItemListAdapter to every SearchListener registered on the
 * given FilterFragment. The listener set is read at click time, so listeners added after
 * construction still receive clicks.
 */
package search;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ItemClickForwarder implements ItemListAdapter.ItemClickListener {
    public final FilterFragment fragment;

    public ItemClickForwarder(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override // search.ItemListAdapter.ItemClickListener
    public final void onItemClick(int position) {
        Iterator it = Collections.unmodifiableSet((Set) this.fragment.listeners).iterator();
        while (it.hasNext()) {
            ((SearchController.SearchListener) it.next()).onItemClick(position);
        }
    }
}
