/*
 * A ListenerTask whose View2 listener adds a single showTagsUpdated callback.
 */
package app.norsaren;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class DeckTagsPresenter extends ListenerTask<DeckTagsPresenter.View2> {

    public interface View2 extends ListenerTask.Listener {
        void showTagsUpdated();
    }
}
