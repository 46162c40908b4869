/*
 * A ListenerTask whose View2 listener adds a single showDeckUpdated callback.
 */
package app.norsaren;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class DeckUpdatePresenter extends ListenerTask<DeckUpdatePresenter.View2> {

    public interface View2 extends ListenerTask.Listener {
        void showDeckUpdated();
    }
}
