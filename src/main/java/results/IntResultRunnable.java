/*
 * Passes its value to showPosition on every view in the presenter's listener set, read through an
 * unmodifiable wrapper. It runs on whichever thread executes it.
 */
package results;

import app.cards.CardDetailPresenter;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Hands a number to a presenter's views. Kind 1: a card's position in its deck (CardPositionTask).
 */
public final class IntResultRunnable implements Runnable {
    public final CardDetailPresenter presenter;
    public final int value;
    public final int kind;

    public IntResultRunnable(CardDetailPresenter presenter, int value, int kind) {
        this.presenter = presenter;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Raw casts: any element that is not a CardDetailView throws ClassCastException here.
        for (Iterator iterator = Collections.unmodifiableSet((Set) presenter.listeners).iterator(); iterator.hasNext(); ) {
            ((CardDetailPresenter.CardDetailView) iterator.next()).showPosition(value);
        }
    }
}
