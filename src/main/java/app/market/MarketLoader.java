package app.market;

import com.zalvefen.android.databases.models.News;

import java.util.ArrayList;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * The news refresh: RefreshTask (kind 2) pulls the "news" collection into the database and hands
 * the fetched items to the listeners.
 */
public final class MarketLoader extends ListenerTask<MarketLoader.MarketLoaderListener> {

    public interface MarketLoaderListener extends ListenerTask.Listener {
        void onNewsRefreshed(ArrayList<News> items);
    }

    public void register(MarketLoaderListener listener) {
        addListener(listener);
    }

    public void unregister(MarketLoaderListener listener) {
        removeListener(listener);
    }
}
