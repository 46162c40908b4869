/*
 * Runs one action on an untyped target and argument, chosen by an integer kind, and casts both to
 * the types that kind expects. Kind 5 sends a purchase error text to one listener. Kind 9 passes a
 * selected market item to every market listener, and kind 10 sends a string message to every
 * ListenerTask listener. Any kind without a case throws UnsupportedOperationException.
 */
package app.work2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eu.thedoc.basemodule.common.ListenerTask;

// Shared runnable; kind selects which action runs on target with argument.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        // The other kinds stand in DispatchRunnableLibrary, out of the build.
        // Kinds above 10 and negative kinds all fall to the default branch.
        switch (kind) {
            case 5:
                {
                    ListenerTask.Listener fragment = (ListenerTask.Listener) target;
                    // Throws a NullPointerException if target is null, before the message is
                    // built.
                    fragment.getClass();
                    // A null argument gives text ending in "null", because string concatenation
                    // converts it.
                    fragment.onMessage("Purchase Error. Item Null - " + ((String) argument));
                    return;
                }
            case 9:
                // Listeners are read through an unmodifiable view of the set. A target or argument
                // of the wrong type fails with a ClassCastException.
                for (Iterator iterator = Collections.unmodifiableSet((Set) ((app.market.MarketSubscriptions) target).listeners).iterator(); iterator.hasNext();) {
                    app.market.MarketSubscriptions.MarketListener listener = (app.market.MarketSubscriptions.MarketListener) iterator.next();
                    listener.onMarketItemSelected((com.zalvefen.android.databases.models.MarketItem) argument);
                }
                return;
            case 10:
                for (Iterator iterator = Collections.unmodifiableSet((Set) ((ListenerTask) target).listeners).iterator(); iterator.hasNext();) {
                    ListenerTask.Listener listener = (ListenerTask.Listener) iterator.next();
                    listener.onMessage((String) argument);
                }
                return;
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}
