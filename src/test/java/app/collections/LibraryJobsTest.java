/*
 * Exercises the library page reached from home, through the activity and helpers of
 * LibraryTestBase. Collections are made on the create tab or inserted through the collection DAO,
 * and decks through the deck DAO. The tests tap tabs, chips, search and a collection's popup menu,
 * then check the listed titles and the stored rows. Before opening a row's popup menu, choose
 * signs in with the pro-user role.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.decks.DeckListFragment2;
import app.dictionary.TextInputDialog;

import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The library page from home: tabs, chips and search over the grid, the create tab, and the collection popup menu. */
public class LibraryJobsTest extends LibraryTestBase {

    /**
     * Titles must match in number and order; with no arguments the list must be empty.
     */
    void awaitListed(String... titles) throws InterruptedException {
        await(() -> listed().equals(List.of(titles)));
    }

    /**
     * Written straight to the DAO, so the page lists it only after a reload.
     */
    void insert(String title, String category) throws Exception {
        CollectionEntity collection = new CollectionEntity();
        collection.title = title;
        collection.category = category;
        bg(() -> db().collectionDao().insert(collection));
    }

    /**
     * title holds the collection and collection the deck's name, the same order findByTitleAndIcon
     * takes; the returned row id is unboxed and narrowed to int.
     */
    int addDeck(String collection, String name) throws Exception {
        ModuleEntity deck = new ModuleEntity();
        deck.title = collection; // the collection, stored crosswise
        deck.collection = name;
        return (int) (long) bg(() -> db().deckDao().insert(deck));
    }

    /** A pro user opens the collection's popup menu and chooses an item. */
    void choose(String collection, String item) throws Exception {
        signIn("pro-user");
        await(() -> library.collectionsView.recyclerView.getChildCount() > 0);
        // The row is taken at the title's index in the adapter list, so the rows must be laid out
        // in that order.
        choose(library.collectionsView.recyclerView.getChildAt(listed().indexOf(collection)).findViewById(2131361927), item);
    }

    CollectionEntity stored(String title) {
        // The checked exception is wrapped so stored can be called inside await conditions.
        try {
            return bg(() -> db().collectionDao().findCollection(title));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aCollectionMadeOnTheCreateTabIsListed() throws Exception {
        assertEquals("Biology", create("Biology").title);
    }

    /** The migration's collection has a category the page lists, so it shows under non-fiction. */
    @Test
    public void theTabsAndChipsShowTheirCategoryAndTheSearchFilters() throws Exception {
        awaitListed("Sample");
        insert("Biology", "non-fiction");
        insert("Botany", "non-fiction");
        insert("Dune", "fiction");
        // Rows inserted through the DAO need a reload; before it only the migration's collection
        // is listed.
        library.reload();
        awaitListed("Biology", "Botany", "Sample");
        library.collectionsView.fictionChip.performClick();
        awaitListed("Dune");
        // The second tab lists none of these collections; back on the first tab, the fiction chip
        // still applies.
        library.collectionsView.tabLayout.getTabAt(1).select();
        awaitListed();
        library.collectionsView.tabLayout.getTabAt(0).select();
        awaitListed("Dune");
        library.collectionsView.nonFictionChip.performClick();
        library.collectionsView.searchView.setIconified(false);
        // Non-fiction again, narrowed by the search text "bot" to Botany alone.
        library.collectionsView.searchView.setQuery("bot", false);
        awaitListed("Botany");
    }

    /** Back from a collection opened on the Create tab, the page shows that tab and its collections. */
    @Test
    public void backFromACollectionShowsTheTabItCameFrom() throws Exception {
        library.collectionsView.onItemClicked(create("Biology"));
        shown("deck-list-fragment");
        activity.onBackPressed();
        library = (CollectionsFragment) shown("repository-fragment");
        // create left the Create tab (index 2) selected; after back, that tab is selected again,
        // its add button shows and its collection is listed.
        assertEquals(2, library.collectionsView.tabLayout.getSelectedTabPosition());
        assertEquals(android.view.View.VISIBLE, library.collectionsView.addButton.getVisibility());
        awaitListed("Biology");
    }

    /** The collection opens into its decks; one is deleted after confirmation. */
    @Test
    public void aDeckOfTheOpenedCollectionIsDeleted() throws Exception {
        // The deck row is stored before its collection is made; opening the collection still lists
        // it.
        addDeck("Biology", "Cells");
        library.collectionsView.onItemClicked(create("Biology"));
        DeckListFragment2 decks = (DeckListFragment2) shown("deck-list-fragment");
        await(() -> decks.deckView.adapter.getItemCount() == 1);
        decks.confirmDeleteDeck((ModuleEntity) decks.deckView.adapter.snapshot().getItems().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> decks.deckView.adapter.getItemCount() == 0);
        assertNull(bg(() -> db().deckDao().findByTitleAndIcon("Biology", "Cells")));
    }

    @Test
    public void theMenuSharesTheCollectionLinkByTelegramMailOrTheShareSheet() throws Exception {
        create("Biology");
        List<String> sent = new ArrayList<>();
        for (String item : new String[] {"Share by Telegram", "Share by mail", "Share"}) {
            choose("Biology", item);
            // Each item starts a chooser; the intent it wraps is read from EXTRA_INTENT.
            Intent shown = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            sent.add(shown.getAction() + " " + shown.getPackage() + " " + shown.getStringExtra(Intent.EXTRA_TEXT));
        }
        String link = "https://www.deckshare.example/app-links/?collection=Biology";
        // Telegram sends to its package, mail uses ACTION_SENDTO, and the plain share sends with
        // no package; all three carry the same collection link.
        assertEquals(List.of(Intent.ACTION_SEND + " org.telegram.messenger " + link, Intent.ACTION_SENDTO + " null " + link, Intent.ACTION_SEND + " null " + link), sent);
    }

    @Test
    public void theMenuOpensTheCollectionAndTogglesItsBookmark() throws Exception {
        create("Biology");
        choose("Biology", "Toggle");
        await(() -> stored("Biology").bookmark);
        choose("Biology", "Open");
        assertTrue(shown("deck-list-fragment") instanceof DeckListFragment2);
    }

    @Test
    public void theMenuChangesTheCollectionImage() throws Exception {
        create("Biology");
        choose("Biology", "Select");
        // The picker's result is answered with a three-byte file from the cache folder.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leaf.png");
        Files.write(png.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The stored path ends with a name built from the collection's title, and the file it
        // names holds the same three bytes.
        await(() -> stored("Biology").image != null && stored("Biology").image.endsWith("collection-biology.png"));
        assertEquals(3, new File(Uri.parse(stored("Biology").image).getPath()).length());
    }

    @Test
    public void theMenuRenamesTheCollectionAndMovesItsDecks() throws Exception {
        create("Biology");
        addDeck("Biology", "Cells");
        choose("Biology", "Edit");
        // An empty name is refused and the dialog stays open.
        confirmInput(library.getChildFragmentManager(), "");
        // The dialog is looked up again to read the field's error and check it still shows.
        TextInputDialog input = (TextInputDialog) library.getChildFragmentManager().findFragmentByTag("text-input-dialog");
        assertEquals(activity.getString(2131951711), input.inputField.getError().toString());
        assertTrue(input.getDialog().isShowing());
        confirmInput(library.getChildFragmentManager(), "Life");
        awaitListed("Life");
        // The deck moved with the rename: it is found under Life with its own name unchanged.
        assertEquals("Cells", bg(() -> db().deckDao().findByTitleAndIcon("Life", "Cells")).collection);
    }

    @Test
    public void theMenuDeletesTheCollectionWithItsDecksAndCards() throws Exception {
        create("Biology");
        Card card = new Card();
        // The card sits in a deck of the collection, so the delete's reach down to cards can be
        // checked.
        card.deckId = addDeck("Biology", "Cells");
        bg(() -> db().cardDao().insert(card));
        choose("Biology", "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation, the list is empty and the collection, its deck and the deck's
        // cards are gone.
        awaitListed();
        assertNull(stored("Biology"));
        assertNull(bg(() -> db().deckDao().findByTitleAndIcon("Biology", "Cells")));
        assertEquals(0, (int) bg(() -> db().cardDao().countCardsInDeck((int) card.deckId)));
    }
}
