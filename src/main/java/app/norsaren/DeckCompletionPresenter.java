/*
 * A ListenerTask whose View2 listener adds a single showCompleted callback.
 */
package app.norsaren;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class DeckCompletionPresenter extends ListenerTask<DeckCompletionPresenter.View2> {

    public interface View2 extends ListenerTask.Listener {
        void showCompleted();
    }
}
