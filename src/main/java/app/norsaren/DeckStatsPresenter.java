/*
 * A ListenerTask whose View2 listener adds a single showStatsUpdated callback.
 */
package app.norsaren;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class DeckStatsPresenter extends ListenerTask<DeckStatsPresenter.View2> {

    public interface View2 extends ListenerTask.Listener {
        void showStatsUpdated();
    }
}
