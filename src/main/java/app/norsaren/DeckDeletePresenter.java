/*
 * A ListenerTask whose View2 listener adds one showDeleted callback.
 */
package app.norsaren;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class DeckDeletePresenter extends ListenerTask<DeckDeletePresenter.View2> {

    public interface View2 extends Listener {
        void showDeleted();
    }
}
