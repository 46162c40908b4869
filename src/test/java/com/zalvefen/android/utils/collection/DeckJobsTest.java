/*
 * Runs the deck-list tasks directly on the DbTestBase worker, then idles the main looper so the
 * listeners can add their callbacks to heard. The checks cover three rules. Saving a second deck
 * with the same name is refused. Each non-blank text line becomes a card whose question is its
 * running number and whose answer is the line. Deleting decks removes their cards and skips names
 * that don't exist. Every deck is created with the title "Biology" and is looked up by that title
 * and its name.
 */
package com.zalvefen.android.utils.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.norsaren.DeckDeletePresenter;
import app.norsaren.DeckListPresenter;
import app.norsaren.DeleteDecksTask;

import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules under the deck list's jobs: one deck per name, numbered cards from text lines, deletes that skip missing names. */
public class DeckJobsTest extends DbTestBase {
    /**
     * Shared by every listener in a test, so the order of entries is the order of the callbacks;
     * JUnit builds a new instance for each test, which starts it empty.
     */
    final List<String> heard = new ArrayList<>();
    final CollectionEntity biology = new CollectionEntity();
    { biology.title = "Biology"; }

    /**
     * The name goes into collection and the title is always "Biology", which is the pair find
     * searches by.
     */
    static ModuleEntity deck(String name) {
        ModuleEntity deck = new ModuleEntity();
        deck.collection = name;
        deck.title = "Biology";
        deck.subtitle = "me@example.org";
        return deck;
    }

    /**
     * Runs the task on the worker thread, then idles the main looper so callbacks posted there
     * have run before the test asserts.
     */
    void run(Runnable task) throws Exception {
        bg(() -> { task.run(); return null; });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no deck has that name, which the delete test relies on.
     */
    ModuleEntity find(String name) throws Exception {
        return bg(() -> db().deckDao().findByTitleAndIcon("Biology", name));
    }

    void importLines(String name, String... lines) throws Exception {
        CollectionPresenter imports = new CollectionPresenter(RuntimeEnvironment.getApplication());
        imports.addListener(new CollectionPresenter.CollectionView() {
            @Override public void showDeckNames(List<String> deckNames) { }
            @Override public void onCountsChanged(int deckCount, int cardCount) { }
            @Override public void showBackups(ArrayList backups) { }
            // A finished import ends in onDataReset, which is recorded as "imported".
            @Override public void onDataReset() { heard.add("imported"); }
            @Override public void onMessage(String message) { heard.add(message); }
        });
        // The lines are copied into a mutable ArrayList for the task.
        run(new InsertCardsTask(imports, deck(name), db(), biology, new ArrayList<>(List.of(lines))));
    }

    @Test
    public void aNewDeckIsSavedOnceAndASecondOfTheSameNameIsRefused() throws Exception {
        DeckListPresenter decks = new DeckListPresenter();
        decks.addListener(new DeckListPresenter.View2() {
            // The test maps showDecks to a deck that already existed and showEmpty to one that was
            // just created.
            @Override public void showDecks() { heard.add("exists"); }
            @Override public void showEmpty() { heard.add("created"); }
            @Override public void onMessage(String message) { heard.add(message); }
        });
        run(new ImportOrSaveTask(decks, deck("Cells"), db().deckDao(), biology));
        // The same name a second time, so this run must report "exists" and leave the first deck
        // in place.
        run(new ImportOrSaveTask(decks, deck("Cells"), db().deckDao(), biology));
        assertEquals(List.of("created", "exists"), heard);
        // The subtitle the first save stored is still there.
        assertEquals("me@example.org", find("Cells").subtitle);
    }

    @Test
    public void eachNonBlankLineBecomesANumberedCard() throws Exception {
        // The blank " " line is skipped, and numbering counts only the lines kept: DNA becomes
        // card "1" and RNA card "2", although RNA is the third line.
        importLines("Genes", "DNA", " ", "RNA");
        ModuleEntity genes = find("Genes");
        assertEquals(2, (int) bg(() -> db().cardDao().countCardsInDeck(genes.getId())));
        assertEquals("RNA", bg(() -> db().cardDao().findByQuestion("2", genes.getId())).answer);
        assertEquals(List.of("imported"), heard);
    }

    @Test
    public void deletingDecksTakesTheirCardsAndSkipsMissingNames() throws Exception {
        importLines("Genes", "DNA");
        ModuleEntity genes = find("Genes");
        DeckDeletePresenter deletes = new DeckDeletePresenter();
        deletes.addListener(new DeckDeletePresenter.View2() {
            @Override public void showDeleted() { heard.add("deleted"); }
            @Override public void onMessage(String message) { heard.add(message); }
        });
        // "Missing" names no deck, so it must be skipped without a message and without stopping
        // the delete of "Genes".
        run(new DeleteDecksTask(deletes, List.of("Genes", "Missing"), "Biology", db(), false));
        assertNull(find("Genes"));
        // The id was read before the delete, so this count shows the deck's cards went with it.
        assertEquals(0, (int) bg(() -> db().cardDao().countCardsInDeck(genes.getId())));
        // Exactly one "deleted" callback follows the import, even with a missing name in the list.
        assertEquals(List.of("imported", "deleted"), heard);
    }
}
