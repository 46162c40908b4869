package tasks;

import app.norsaren.DeckImagePresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eu.thedoc.basemodule.common.ListenerTask;

/**
 * Tells a presenter's views, on the thread that runs it, that a job finished. Kind 11: the deck
 * image was updated (UpdateImageTask).
 */
public final class SubscriptionTask implements Runnable {
    public final ListenerTask presenter;
    public final int kind;

    public SubscriptionTask(ListenerTask presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Iterator iterator = Collections.unmodifiableSet((Set) presenter.listeners).iterator(); iterator.hasNext(); ) {
            ((DeckImagePresenter.View2) iterator.next()).showImageUpdated();
        }
    }
}
