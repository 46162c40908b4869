package app.products;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * The market refresh: RefreshTask (kind 0) pulls the "store" collection into the database and
 * tells the listeners when it is done.
 */
public final class ProductLoader extends ListenerTask<ProductLoader.ProductListener> {

    public interface ProductListener extends ListenerTask.Listener {
        void onRefreshProductsSuccess();
    }

    public void register(ProductListener listener) {
        addListener(listener);
    }

    public void unregister(ProductListener listener) {
        removeListener(listener);
    }
}
