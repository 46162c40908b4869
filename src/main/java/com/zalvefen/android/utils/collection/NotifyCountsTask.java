/*
 * Delivers deck and card counts by calling onCountsChanged on every current listener of a
 * CollectionPresenter; CollectionDataTask posts it to the presenter's executor after replaying
 * backups.
 */
package com.zalvefen.android.utils.collection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Notifies views about changes in card and deck counts.
 */
public final class NotifyCountsTask implements Runnable {
    public final CollectionPresenter presenter;
    public final int deckCount;
    public final int cardCount;

    public NotifyCountsTask(CollectionPresenter presenter, int deckCount, int cardCount) {
        this.presenter = presenter;
        this.deckCount = deckCount;
        this.cardCount = cardCount;
    }

    @Override
    public void run() {
        // Listeners are iterated through an unmodifiable view, so this iterator cannot remove
        // entries from the set.
        for (Iterator iterator = Collections.unmodifiableSet((Set) presenter.listeners).iterator(); iterator.hasNext(); ) {
            ((CollectionPresenter.CollectionView) iterator.next()).onCountsChanged(deckCount, cardCount);
        }
    }
}
