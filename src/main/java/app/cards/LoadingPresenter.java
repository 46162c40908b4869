/*
 * Declares a single showLoading callback for a loading view, delivered through the ListenerTask
 * base.
 */
package app.cards;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class LoadingPresenter extends ListenerTask<LoadingPresenter.LoadingView> {

    public interface LoadingView extends Listener {
        void showLoading();
    }
}
