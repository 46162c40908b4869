/*
 * Declares a single hideProgress callback for a sync view, delivered through the ListenerTask
 * base.
 */
package app.cards;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class SyncPresenter extends ListenerTask<SyncPresenter.SyncView> {

    public interface SyncView extends Listener {
        void hideProgress();
    }
}
