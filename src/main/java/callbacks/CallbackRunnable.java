package callbacks;

import app.norsaren.DeckDeletePresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Tells a presenter's views, on the thread that runs it, that a job finished. Kind 16: decks were
 * deleted (DeleteDecksTask).
 */
public final class CallbackRunnable implements Runnable {
    public final ListenerTask presenter;
    public final int kind;

    public CallbackRunnable(ListenerTask presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Iterator iterator = Collections.unmodifiableSet((Set) presenter.listeners).iterator(); iterator.hasNext(); ) {
            ((DeckDeletePresenter.View2) iterator.next()).showDeleted();
        }
    }
}
