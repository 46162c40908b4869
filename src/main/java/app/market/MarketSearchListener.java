/*
 * Forwards SearchView text to onSearch of each listener registered on the MarketView. Text changes
 * are passed on only while the search view is expanded; while it is iconified, the method returns
 * false so the SearchView keeps its default handling. Submits are always forwarded and return true
 * to mark them handled.
 */
package app.market;

import androidx.appcompat.widget.SearchView;

import timber.log.Timber;

public final class MarketSearchListener implements SearchView.OnQueryTextListener {
    public final MarketView fragment;

    public MarketSearchListener(MarketView fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (fragment.searchView.isIconified()) {
            return false;
        }
        Timber.d("Searching for %s", query);
        for (MarketPresenter.MarketEvents g : fragment.listeners) {
            g.onSearch(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Timber.i("Searching for %s", query);
        for (MarketPresenter.MarketEvents g : fragment.listeners) {
            g.onSearch(query);
        }
        return true;
    }
}
