package app.study;

import app.store.StoreView;
import app.store.StoreViewImpl;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * ClickDispatcher's store kind, kept verbatim out of the build: nothing constructs it and no file holds the store view it casts to. ClickDispatcher throws for it.
 */
final class ClickDispatcherStore {
    final int kind;
    final Object owner;

    ClickDispatcherStore(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onClick() {
        switch (this.kind) {
            default:
                Iterator storeListeners = Collections.unmodifiableSet(((StoreViewImpl) this.owner).listeners).iterator();
                while (storeListeners.hasNext()) {
                    StoreView.Listener listener = (StoreView.Listener) storeListeners.next();
                    listener.onRefresh();
                }
                return;
        }
    }
}
