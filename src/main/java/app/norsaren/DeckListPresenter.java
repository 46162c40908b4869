/*
 * A ListenerTask whose View2 listener has separate callbacks for showing decks and for the empty
 * case.
 */
package app.norsaren;

import org.eu.thedoc.basemodule.common.ListenerTask;

public final class DeckListPresenter extends ListenerTask<DeckListPresenter.View2> {

    public interface View2 extends ListenerTask.Listener {
        void showDecks();
        void showEmpty();
    }
}
