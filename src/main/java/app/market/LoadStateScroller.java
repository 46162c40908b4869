package app.market;

import Z6.l_2;

import app.util.Holder;

import kotlin.Unit;

import t0.z_2;

/**
 * Watches load states. Once a b_2 state has been seen, a c_2 state scrolls the list and passes
 * this scroller to adapter.j.
 */
public final class LoadStateScroller implements l_2 {
    public final MarketView fragment;
    public final Holder binding;
    /**
     * Never cleared here, so every c_2 after the first b_2 triggers the scroll.
     */
    public boolean hasLoaded;
    public LoadStateScroller(MarketView fragment, Holder binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
    @Override
    public Object invoke(Object o) {
        z_2 state = ((t0.l_2) o).a;
        if (state instanceof z_2.b_2) {
            hasLoaded = true;
        } else if (state instanceof z_2.c_2) {
            // Skips a c_2 that arrives before any b_2.
            if (hasLoaded) {
                ((MarketFragment) binding.value).binding
                        .recycler.getLayoutManager().x0(0);
                fragment.adapter.j(this);
            }
        } else if (state instanceof z_2.a_2) {
            // Errors leave the list where it is
        }
        // Returns Unit as the function type requires.
        return Unit.INSTANCE;
    }
}
