/*
 * Drives the card browser end to end from the app's start. CommandMigrator seeds a collection,
 * three decks and four cards. The test then opens the browser from the toolbar menu, searches,
 * taps results, bookmarks a card in its deck and walks back through the filter states. The
 * activity and browser fields are shared with the tap and shown helpers, and browser is only
 * assigned inside the first wait.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.study.DeckFragment;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Command;
import com.zalvefen.android.databases.models.SavedNote;
import com.zalvefen.android.screens.MainActivity;
import com.zalvefen.android.utils.migrations.CommandMigrator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The card browser, opened from home's options menu, searches every deck's cards. */
public class CardBrowserJobsTest extends DbTestBase {
    MainActivity activity;
    CardBrowserFragment browser;

    /** Search, open a card's deck at it (a pro deck refused), bookmark it there, filter to bookmarks; back clears the query, then the filter. */
    @Test
    public void searchesFiltersAndOpensACardsDeck() throws Exception {
        // Builds one collection, Lab, with decks Plants, Animals and Premium (level 5), and four
        // cards; three of the questions contain "Leaf".
        String json = "[{verb:COLLECTION_CREATE,collection:Lab},{verb:DECK_CREATE,collection:Lab,deck:Plants},"
                + "{verb:DECK_CREATE,collection:Lab,deck:Animals},{verb:DECK_CREATE,collection:Lab,deck:Premium,level:5},"
                + "{verb:CARD_CREATE,collection:Lab,deck:Plants,question:'Root?',answer:a},{verb:CARD_CREATE,collection:Lab,deck:Plants,question:'Leaf?',answer:b},"
                + "{verb:CARD_CREATE,collection:Lab,deck:Animals,question:'Leaf insect?',answer:c},{verb:CARD_CREATE,collection:Lab,deck:Premium,question:'Leaf fox?',answer:d}]";
        List<Command> commands = new Gson().fromJson(json, new TypeToken<List<Command>>() {}.getType());
        Database db = db();
        bg(() -> {
            CommandMigrator.processCommands(db, commands);
            return null;
        });
        activity = Started.main(new Intent());
        FragmentManager fm = activity.getSupportFragmentManager();
        Menu menu = activity.toolbar.getMenu();
        assertEquals("Card Browser", menu.findItem(R.id.menu_card_browser).getTitle().toString());
        menu.performIdentifierAction(R.id.menu_card_browser, 0);
        // The fragment alone is not enough: the wait also holds until the browser's currentUser is
        // set.
        await(() -> (browser = (CardBrowserFragment) fm.findFragmentByTag("card-browser-fragment")) != null && browser.currentUser != null);

        browser.browserView.searchView.setIconified(false);
        browser.browserView.searchView.setQuery("Leaf", true);
        // shown joins questions in adapter order, so this checks both the matches and their order;
        // "Root?" is left out.
        await(() -> shown().equals("Leaf? Leaf insect? Leaf fox?"));

        // Position 2 is "Leaf fox?", the card in the Premium deck.
        tap(2); // Premium is above a free user's level
        await(() -> ShadowToast.getLatestToast() != null && "You don't have access as a free user".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.snackbar_text)).getText().toString()));
        // The refused tap opened no deck screen.
        assertNull(fm.findFragmentByTag("deck-fragment"));
        // Position 0 is "Leaf?". Plants holds two cards, so pager item 1 means the deck opened at
        // that card rather than at its start.
        tap(0);
        // A one-element array lets the lambda store the found fragment, since a lambda cannot
        // assign a local variable.
        DeckFragment[] study = {null};
        await(() -> (study[0] = (DeckFragment) fm.findFragmentByTag("deck-fragment")) != null
                && study[0].studyView.adapter.getItemCount() == 2 && study[0].studyView.pager.getCurrentItem() == 1);
        assertEquals("Plants", study[0].deck.collection);
        assertEquals("Leaf?", study[0].studyView.getCurrentCard().question);
        ((BottomAppBar) study[0].studyView.rootView.findViewById(R.id.bar)).getMenu().performIdentifierAction(R.id.star, 0);
        // The star stores the bookmark on "Leaf?" within the opened deck.
        await(() -> holds(() -> db.cardDao().findByQuestion("Leaf?", study[0].deck.id).bookmark));

        activity.getOnBackPressedDispatcher().onBackPressed(); // the browser keeps its last query
        await(() -> browser.isResumed() && shown().equals("Leaf? Leaf insect? Leaf fox?"));
        // With the filter on, only the bookmarked "Leaf?" remains.
        activity.toolbar.getMenu().performIdentifierAction(R.id.filter_secondary, 0);
        await(() -> shown().equals("Leaf?"));
        // The first back press clears the query but leaves the filter on.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("", browser.browserView.getQuery());
        assertTrue(browser.searchFilterEnabled);
        // The next back press turns the filter off and the full card list returns.
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> shown().equals("Root? Leaf? Leaf insect? Leaf fox? 1"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> fm.findFragmentByTag("card-browser-fragment") == null);
    }

    /**
     * Measuring and laying out the list gives it view holders; findViewHolderForAdapterPosition
     * returns null for rows that are not laid out.
     */
    void tap(int position) {
        RecyclerView list = browser.browserView.rootView.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card).performClick();
    }

    /**
     * Reads the adapter's current snapshot, so the result reflects what the list has been handed,
     * not what is drawn.
     */
    String shown() {
        List<String> questions = new ArrayList<>();
        for (SavedNote card : browser.browserView.adapter.snapshot().getItems()) questions.add(card.question);
        return String.join(" ", questions);
    }


}
