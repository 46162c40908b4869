package actions;

import app.store.StoreItemFragment;

/**
 * Posted to the store item screen when billing found no product for the item (kind 13): the
 * screen shows "Product Not Found!".
 */
public final class ActionRunnable implements Runnable {
    public final StoreItemFragment fragment;
    public final int kind;

    public ActionRunnable(StoreItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.onMessage("Product Not Found!");
    }
}
