package app.market;

import app.base.ListenerSetBase;

import com.zalvefen.android.databases.models.MarketItem;

public abstract class MarketPresenter extends ListenerSetBase<MarketPresenter.MarketEvents> {

    /**
     * Events delivered to every registered listener. Search and filter events carry plain strings.
     */
    public interface MarketEvents {
        void onItemSelected(MarketItem item);
        void onItemBuy(MarketItem item);
        void onItemShare(MarketItem item);
        void onItemDelete(MarketItem item);
        void onSearch(String query);
        void onFilterChanged(String filter);
    }

}
