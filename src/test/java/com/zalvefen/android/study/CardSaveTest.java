/*
 * Inserts a deck, then runs UpsertCardTask twice with the same card on the presenter's executor,
 * with a listener collecting what it hears in a list. The local await idles the main looper until
 * the list reaches the wanted size. The first run must report the request code and leave the card
 * in the database; the second, carrying a different request code, must be refused with the
 * duplicate-question message.
 */
package com.zalvefen.android.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.cards.CardEditPresenter;
import app.cards.UpsertCardTask;

import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The card editor's save: the card is stored and the editor hears its request code; a new card repeating a question is refused. */
public class CardSaveTest extends DbTestBase {

    @Test
    public void saveReportsRequestCodeAndRefusesDuplicateQuestion() throws Exception {
        ModuleEntity deck = new ModuleEntity();
        deck.title = "Spanish";
        deck.collection = "Verbs";
        // The DAO returns the new row id as a Long: casting to long unboxes it, and the cast to
        // int narrows it to the deck id the card stores.
        int deckId = (int) (long) bg(() -> db().deckDao().insert(deck));
        List<String> heard = new ArrayList<>();
        CardEditPresenter presenter = new CardEditPresenter();
        // Only onCardSaved and onMessage add to the list, so every entry is either "saved " plus a
        // request code or a message.
        presenter.addListener(new CardEditPresenter.CardEditView() {
            @Override public void showCard(Card card) { }
            @Override public void showError(String message) { }
            @Override public void onCardSaved(String requestCode) { heard.add("saved " + requestCode); }
            @Override public void onMessage(String message) { heard.add(message); }
        });

        // Runs on the presenter's own executor; await keeps idling the main looper so that results
        // posted there reach the listener.
        presenter.executor.execute(new UpsertCardTask(presenter, card(deckId), db().cardDao(), "req-code-save-and-exit"));
        await(heard, 1);
        assertEquals("saved req-code-save-and-exit", heard.get(0));
        // Checked on the worker, because Room refuses this query on the main thread.
        assertTrue(bg(() -> db().cardDao().existsByQuestionAndDeck("hablar", deckId)));

        // The same question in the same deck, so the result must be the refusal rather than the
        // new request code.
        presenter.executor.execute(new UpsertCardTask(presenter, card(deckId), db().cardDao(), "req-code-save-and-clear"));
        await(heard, 2);
        assertEquals("Card with same question exists already", heard.get(1));
    }

    private static Card card(int deckId) {
        Card card = new Card();
        card.question = "hablar";
        card.answer = "to speak";
        card.deckId = deckId;
        return card;
    }

    /**
     * Waits at most 200 × 10 ms (two seconds) and does not fail on its own; a timeout shows up as
     * the heard.get call failing.
     */
    private static void await(List<String> heard, int size) throws InterruptedException {
        for (int i = 0; i < 200 && heard.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
