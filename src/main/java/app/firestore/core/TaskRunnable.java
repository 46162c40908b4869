/*
 * Runs one deferred action chosen by the integer kind on an untyped target and argument. One kind
 * completes a TaskCompletionSource from a Callable. The others pass the argument to each
 * registered listener of a presenter, such as deck names, a saved-card message, a card or a text
 * message. The types of target and argument must fit the kind, or run fails with a
 * ClassCastException, and unhandled kinds throw IllegalArgumentException.
 */
package app.firestore.core;

import android.text.SpannableStringBuilder;

import app.cards.CardDetailPresenter;
import app.cards.CardEditPresenter;
import app.norsaren.DeckJsonPresenter;
import com.android.billingclient.api.BillingResult;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.utils.collection.CollectionPresenter;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {
    /**
     * Only 3, 4, 7, 8 and 9 are handled by run.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 3:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                Callable callable = (Callable) argument;
                try {
                    // The callable runs on the thread executing this runnable, and its return
                    // value becomes the task's result.
                    taskCompletionSource.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    // The exception is recorded on the task before being rethrown wrapped in a
                    // RuntimeException, so both the task's listeners and the executing thread see
                    // the failure.
                    taskCompletionSource.setException(e);
                    throw new RuntimeException(e);
                }
            case 4:
                // Kinds 4, 7, 8 and 9 share one shape: read the presenter's listeners through an
                // unmodifiable view and hand the same argument to each.
                Set<CollectionPresenter.CollectionView> set = Collections.unmodifiableSet((Set) ((CollectionPresenter) target).listeners);
                for (CollectionPresenter.CollectionView collectionPresenterView : set) {
                    collectionPresenterView.showDeckNames((List) argument);
                }
                return;
            case 7:
                Set<CardEditPresenter.CardEditView> cardEditPresenterViewSet = Collections.unmodifiableSet((Set) ((CardEditPresenter) target).listeners);
                for (CardEditPresenter.CardEditView cardEditPresenterView : cardEditPresenterViewSet) {
                    cardEditPresenterView.onCardSaved((String) argument);
                }
                return;
            case 8:
                Set<CardDetailPresenter.CardDetailView> cardDetailPresenterViewSet = Collections.unmodifiableSet((Set) ((CardDetailPresenter) target).listeners);
                for (CardDetailPresenter.CardDetailView cardDetailPresenterView : cardDetailPresenterViewSet) {
                    cardDetailPresenterView.showCard((Card) argument);
                }
                return;
            case 9:
                Set<DeckJsonPresenter.DeckJsonCallback> deckJsonCallbackSet = Collections.unmodifiableSet((Set) ((DeckJsonPresenter) target).listeners);
                for (DeckJsonPresenter.DeckJsonCallback deckJsonCallback : deckJsonCallbackSet) {
                    deckJsonCallback.onMessage((String) argument);
                }
                return;
            case 0: case 1: case 2: case 5: case 6: case 10: case 11: case 12:
                throw new IllegalArgumentException("kind " + this.kind + " is in TaskRunnableLibrary");
            default:
                throw new IllegalArgumentException("kind " + this.kind + " is in TaskRunnableLibrary");
        }
    }

    /**
     * Builds a kind 7 runnable, so run later calls onCardSaved with message on each CardEditView
     * of the presenter; the card parameter is not stored.
     */
    public TaskRunnable(CardEditPresenter presenter, Card card, String message) {
        this.kind = 7;
        this.target = presenter;
        this.argument = message;
    }
}
