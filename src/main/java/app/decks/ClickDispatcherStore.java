package app.decks;

import app.store.StoreListenerSet;
import app.store.StoreView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * ClickDispatcher's store kind, kept verbatim out of the build: nothing constructs it and no file holds the store listener set it casts to. ClickDispatcher throws for it.
 */
final class ClickDispatcherStore {
    final int kind;
    final Object target;

    ClickDispatcherStore(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onClick() {
        switch (this.kind) {
            default: {
                StoreListenerSet set = (StoreListenerSet) this.target;
                Iterator iterator = Collections.unmodifiableSet((Set) set.listeners).iterator();
                while (iterator.hasNext()) {
                    StoreView.Listener listener = (StoreView.Listener) iterator.next();
                    listener.onStoreAction();
                }
            }
        }
    }
}
