package ui.home;

import app.store.StoreContract;
import app.store.StorePresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * ActionClickListener's store kind (any action other than 0-2: close the store), which nothing in the
 * app constructs and whose StorePresenter stands nowhere; moved verbatim out of the build. The built
 * class throws for it.
 */
final class ActionClickListenerKinds {
    public final int action;
    public final Object target;

    ActionClickListenerKinds(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void onClick() {
        switch (this.action) {
            default:
                // Unlike the other branches, this one notifies StorePresenter listeners.
                for (Iterator iterator1 = Collections.unmodifiableSet((Set) ((StorePresenter) this.target).listeners).iterator(); iterator1.hasNext();) {
                    StoreContract.Listener listener = (StoreContract.Listener) iterator1.next();
                    listener.onStoreClosed();
                }
                return;
        }
    }
}
