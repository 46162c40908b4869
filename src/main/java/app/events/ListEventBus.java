package app.events;

import java.util.TreeSet;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * The market's category list: CallbackRunnable (kind 10) reads the item titles on this bus's
 * executor and UiTask (kind 7) hands the sorted set to the subscribed screens.
 */
public final class ListEventBus extends app.lists.ListEventBus {

    public interface Listener extends ListenerTask.Listener {
        void onCategoriesLoaded(TreeSet<String> categories);
    }

    public void subscribe(Listener listener) {
        addListener(listener);
    }

    public void unsubscribe(Listener listener) {
        removeListener(listener);
    }
}
