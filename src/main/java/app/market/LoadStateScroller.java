/*
 * Paging load-state listener that returns the market list to its top after a refresh. A Loading
 * refresh sets hasLoaded. The next NotLoading refresh scrolls the recycler of the MarketFragment
 * held in binding.value to position 0 and unregisters this listener from fragment.adapter, so the
 * scroll happens once. NotLoading before any Loading does nothing.
 */
package app.market;

import kotlin.jvm.functions.Function1;

import app.util.Holder;

import kotlin.Unit;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

public final class LoadStateScroller implements Function1<CombinedLoadStates, Unit> {
    public final MarketView fragment;
    public final Holder binding;
    public boolean hasLoaded;
    public LoadStateScroller(MarketView fragment, Holder binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
    @Override
    public Unit invoke(CombinedLoadStates o) {
        LoadState state = o.getRefresh();
        // An Error keeps hasLoaded and the registration, so a later successful refresh still
        // scrolls.
        if (state instanceof LoadState.Loading) {
            hasLoaded = true;
        } else if (state instanceof LoadState.NotLoading) {
            if (hasLoaded) {
                ((MarketFragment) binding.value).binding
                        .recycler.getLayoutManager().scrollToPosition(0);
                fragment.adapter.removeLoadStateListener(this);
            }
        } else if (state instanceof LoadState.Error) {
            // Errors leave the list where it is
        }
        return Unit.INSTANCE;
    }
}
