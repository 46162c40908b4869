package mvc;

import android.view.View;

import java.util.Set;

import ui.view.ListenerView;

/**
 * Base of the screens' view holders: ui.view.ListenerView (the listeners the view reports to and
 * the presenter executor, from ActionEventHandler) with the root view the holders inflate.
 * listeners is the same set as ActionEventHandler's, typed for the holder's listener.
 * Dispatchers iterate over an unmodifiable view of the set.
 */
public abstract class ListenerSetBase<L> extends ListenerView<L> {
    public View rootView;
    @SuppressWarnings("unchecked")
    public final Set<L> listeners = (Set<L>) (Set<?>) super.listeners;
}
