/*
 * A ListenerTask whose View2 listener adds a single showImageUpdated callback.
 */
package app.norsaren;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class DeckImagePresenter extends ListenerTask<DeckImagePresenter.View2> {

    public interface View2 extends ListenerTask.Listener {
        void showImageUpdated();
    }
}
