/*
 * Abstract base for the market screen that keeps MarketEvents listeners through ListenerSetBase.
 * Subclasses raise events by iterating listeners.
 */
package app.market;

import mvc.ListenerSetBase;

import com.zalvefen.android.databases.models.MarketItem;

public abstract class MarketPresenter extends ListenerSetBase<MarketPresenter.MarketEvents> {

    /**
     * The item callbacks mirror MarketActionListener. onFilterChanged receives keys such as
     * "filter-free" or "sort-by-price".
     */
    public interface MarketEvents {
        void onItemSelected(MarketItem item);
        void onItemBuy(MarketItem item);
        void onItemShare(MarketItem item);
        void onItemDelete(MarketItem item);
        void onSearch(String query);
        void onFilterChanged(String filter);
    }

    /** The screen's spelling of addListener. */
    public void attach(MarketEvents listener) {
        addListener(listener);
    }

    /** The screen's spelling of removeListener. */
    public void detach(MarketEvents listener) {
        removeListener(listener);
    }

}
