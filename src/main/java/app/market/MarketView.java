/*
 * Builds the market screen: it inflates market_layout, takes its SearchView from the
 * EditorPresenter, listens to sort chip changes, and shows a MarketAdapter in a grid. User actions
 * flow out as MarketEvents calls to every registered listener, and setQuery, setLoading and
 * setError push state back into the widgets. rootView must be assigned first because every later
 * view lookup reads from it.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.EditorPresenter;

import com.google.android.material.chip.ChipGroup;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.MarketItem;

import java.util.Collections;
import java.util.Iterator;

public final class MarketView extends MarketPresenter implements ChipGroup.OnCheckedStateChangeListener {

    public final LayoutInflater inflater;
    public final EditorPresenter presenter;
    public final SearchView searchView;
    public final ChipGroup categoryChips;
    public final ChipGroup sortChips;
    public final HorizontalScrollView filterScroll;
    public final RecyclerView recycler;
    public final MarketAdapter adapter;

    public MarketView(LayoutInflater inflater , ViewGroup container, EditorPresenter presenter) {
        this.rootView = inflater.inflate(R.layout.market_layout, container, false);
        this.inflater = inflater;
        this.presenter = presenter;
        // The search view belongs to the presenter, not to market_layout, so getQuery and setQuery
        // act on the presenter's widget.
        this.searchView = presenter.getSearchView();
        this.categoryChips = rootView.findViewById(R.id.category_chips);

        this.sortChips = rootView.findViewById(R.id.sort_chips);
        // Check changes in sortChips arrive at onCheckedChanged below.
        sortChips.setOnCheckedStateChangeListener(this);

        this.filterScroll = rootView.findViewById(R.id.filter_scroll);
        this.recycler = rootView.findViewById(R.id.recycler);

        // Span count 2 puts two items on each row.
        GridLayoutManager manager = new GridLayoutManager(rootView.getContext(), 2);
        recycler.setLayoutManager(manager);

        // Each callback hands the item to every registered MarketEvents.
        // Collections.unmodifiableSet gives a read-only view over the same set, not a copy.
        MarketAdapter.MarketActionListener listener = new MarketAdapter.MarketActionListener() {
            @Override
            public void onItemSelected(MarketItem item) {
                Iterator<MarketPresenter.MarketEvents> iterator = Collections.unmodifiableSet(listeners).iterator();
                while (iterator.hasNext()) {
                    MarketPresenter.MarketEvents eventListener = (MarketPresenter.MarketEvents) iterator.next();
                    eventListener.onItemSelected(item);
                }
            }

            @Override
            public void onItemBuy(MarketItem item) {
                Iterator<MarketPresenter.MarketEvents> iterator = Collections.unmodifiableSet(listeners).iterator();
                while (iterator.hasNext()) {
                    MarketPresenter.MarketEvents eventListener = (MarketPresenter.MarketEvents) iterator.next();
                    eventListener.onItemBuy(item);
                }
            }

            @Override
            public void onItemShare(MarketItem item) {
                Iterator<MarketPresenter.MarketEvents> iterator = Collections.unmodifiableSet(listeners).iterator();
                while (iterator.hasNext()) {
                    MarketPresenter.MarketEvents eventListener = (MarketPresenter.MarketEvents) iterator.next();
                    eventListener.onItemShare(item);
                }
            }

            @Override
            public void onItemDelete(MarketItem item) {
                Iterator<MarketPresenter.MarketEvents> iterator = Collections.unmodifiableSet(listeners).iterator();
                while (iterator.hasNext()) {
                    MarketPresenter.MarketEvents eventListener = (MarketPresenter.MarketEvents) iterator.next();
                    eventListener.onItemDelete(item);
                }
            }
        };

        this.adapter = new MarketAdapter(inflater, listener);
        recycler.setAdapter(adapter);

    }

    @Override
    public void onCheckedChanged(ChipGroup group, java.util.List<Integer> checkedIds) {

        String filter;
        // The checkedIds argument is not consulted. getCheckedChipId returns View.NO_ID when
        // nothing is checked or the group is not in single-selection mode, and that case falls to
        // the final else as "filter-all". Checking chipSortByPrice, for example, sends
        // "sort-by-price" to every listener.
        final int checkedChipId = group.getCheckedChipId();
        if (checkedChipId == R.id.chipFilterAll) {
            filter = "filter-all";
        } else if (checkedChipId == R.id.chipFilterFree) {
            filter = "filter-free";
        } else if (checkedChipId == R.id.chipFilterPaid) {
            filter = "filter-paid";
        } else if (checkedChipId == R.id.chipSortByDate) {
            filter = "sort-by-latest";
        } else if (checkedChipId == R.id.chipSortByPrice) {
            filter = "sort-by-price";
        } else {
            filter = "filter-all";
        }
        for (MarketPresenter.MarketEvents eventListener : listeners) {
            eventListener.onFilterChanged(filter);
        }
    }

    public String getQuery() {
        return searchView.getQuery().toString();
    }

    public void setQuery(String query) {
        // Passing true submits a non-empty query, which reaches an attached listener's
        // onQueryTextSubmit and so each onSearch. An empty string is only set. The view then
        // collapses for "" and expands for anything else.
        searchView.setQuery(query, true);
        searchView.setIconified(query.isEmpty());
    }

    public void setLoading(boolean loading) {
        presenter.setProgressVisible(loading);
    }

    public void setError(boolean hasError) {
        presenter.setSearchVisible(hasError);
    }
}
