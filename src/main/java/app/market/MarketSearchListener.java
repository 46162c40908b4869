package app.market;

import androidx.appcompat.widget.SearchView;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class MarketSearchListener implements SearchView.k_2 {
    public final MarketView fragment;
    /**
     * Returns early while the search view's H2 flag is set; otherwise it forwards like b.
     */
    @Override
    public void a(String query) {
        if (fragment.searchView.H2) {
            return;
        }
        fb.a_2.a.h("Searching for %s", query);
        for (MarketPresenter.MarketEvents g : fragment.listeners) {
            g.onSearch(query);
        }
    }

    /**
     * Always forwards, with no H2 check.
     */
    @Override
    public void b(String query) {
        fb.a_2.a.a("Searching for %s", query);
        for (MarketPresenter.MarketEvents g : fragment.listeners) {
            g.onSearch(query);
        }
    }
}
