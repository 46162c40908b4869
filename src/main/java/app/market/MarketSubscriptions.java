package app.market;

import com.zalvefen.android.databases.models.MarketItem;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Presenter whose views hear about a market item looked up by its product id
 * (SwitchRunnableTask kind 4); a missing item reaches them as a message.
 */
public final class MarketSubscriptions extends ListenerTask<MarketSubscriptions.MarketListener> {

    public interface MarketListener extends ListenerTask.Listener {
        void onMarketItemSelected(MarketItem item);
    }
}
