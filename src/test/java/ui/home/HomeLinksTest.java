/*
 * Checks the home screen's deep links and its list items by starting the main activity and waiting
 * for fragments by tag. migrate fills the database from a JSON list of commands, and await polls
 * the fragment manager. followedOnce opens a link, pops back to home and asserts that the link's
 * screen is not reopened once home has its view again. The last test taps the first row of home
 * lists that it lays out by hand, then checks the deck list or study screen that opens.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Command;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.screens.MainActivity;
import com.zalvefen.android.utils.migrations.CommandMigrator;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import app.modules.ModuleViewModel;
import app.study.DeckFragment;

/** The home screen's deep links (a deck, a module, a market item) are handled once; its module and latest-deck items open. */
public class HomeLinksTest extends DbTestBase {
    /**
     * Set by followedOnce so a test can reach the activity's ViewModels afterwards.
     */
    private MainActivity activity;

    private void migrate(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the generic List<Command> type that Gson needs to
        // build Command elements rather than plain maps.
        List<Command> commands = new Gson().fromJson(json, new TypeToken<List<Command>>() {}.getType());
        Database db = db();
        bg(() -> { CommandMigrator.processCommands(db, commands); return null; });
    }

    private static Fragment await(FragmentManager fm, String tag) throws InterruptedException {
        // Polls up to 3000 times at 10 ms (about 30 seconds), draining the main looper each round,
        // and stops as soon as the tag is found. The assertion then fails with the tag as its
        // message if the fragment never appeared.
        for (int i = 0; i < 3000 && fm.findFragmentByTag(tag) == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(tag, fm.findFragmentByTag(tag));
        return fm.findFragmentByTag(tag);
    }

    /** Opens what the link names, then back on home (its view made anew) the link is not followed again. */
    private Fragment followedOnce(Intent link, String tag) throws Exception {
        activity = Started.main(link);
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment opened = await(fm, tag);
        // Returns to home at once. The 50 rounds of sleeping and idling let home rebuild its view
        // and run posted work, which would reopen the link's screen if the link were followed
        // again.
        fm.popBackStackImmediate();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Home must have a view again, and the link's fragment must be gone.
        assertNotNull(fm.findFragmentByTag("landing-fragment").getView());
        assertNull(fm.findFragmentByTag(tag));
        return opened;
    }

    @Test
    public void aDeckLinkOpensTheDeckOnTheStudyScreenOnce() throws Exception {
        migrate("[{verb:COLLECTION_CREATE,collection:Lab},{verb:DECK_CREATE,collection:Lab,deck:Cells}]");
        // The extras name the collection and deck that the migration above creates.
        DeckFragment study = (DeckFragment) followedOnce(new Intent().putExtra("extras-collection", "Lab").putExtra("extras-deck", "Cells"), "deck-fragment");
        // The deck's own name is held in its collection field, so "Cells" is expected there.
        assertEquals("Cells", study.deck.collection);
    }

    @Test
    public void aModuleLinkOpensTheModulesDeckListOnce() throws Exception {
        migrate("[{verb:MODULE_CREATE,collection:Anatomy}]");
        Fragment list = followedOnce(new Intent().putExtra("extras-collection", "Anatomy").putExtra("extras-module", true), "deck-list-fragment");
        assertTrue(list.requireArguments().getBoolean("args-is-module"));
        // The module ViewModel scoped to the activity must hold the module named by the link.
        assertEquals("Anatomy", new ViewModelProvider(activity).get(ModuleViewModel.class).liveData.getValue().title);
    }

    @Test
    public void aMarketItemLinkOpensTheProductOnce() throws Exception {
        MarketItem item = new Gson().fromJson("{productId:spanish_basics,title:'Spanish Basics'}", MarketItem.class);
        bg(() -> db().marketItemDao().insert(item));
        Fragment product = followedOnce(new Intent().putExtra("extras-market-item", "spanish_basics"), "product-fragment");
        // The product fragment receives the item as a JSON string argument, which is parsed back
        // here to compare its product id.
        assertEquals("spanish_basics", new Gson().fromJson(product.requireArguments().getString("args-item"), MarketItem.class).getProductId());
    }

    @Test
    public void aModuleItemOpensItsDeckListAndALatestDeckItsStudyScreen() throws Exception {
        migrate("[{verb:MODULE_CREATE,collection:Anatomy}]");
        MainActivity activity = Started.main(new Intent(Intent.ACTION_MAIN));
        FragmentManager fm = activity.getSupportFragmentManager();
        SectionView sections = ((HomeFragment) fm.findFragmentByTag("landing-fragment")).homeView;
        // The product of the two counts is zero while either adapter is empty, so the loop waits
        // until both have items.
        for (int i = 0; i < 3000 && sections.chipAdapter.getItemCount() * sections.tagAdapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // An id of 0 makes tapFirst click the first row's own item view.
        tapFirst(sections.root.findViewById(2131362177), 0);
        assertTrue(await(fm, "deck-list-fragment").requireArguments().getBoolean("args-is-module"));
        assertEquals("Anatomy", new ViewModelProvider(activity).get(ModuleViewModel.class).liveData.getValue().title);
        fm.popBackStackImmediate();
        // The home view is read again after the pop rather than reused.
        sections = ((HomeFragment) fm.findFragmentByTag("landing-fragment")).homeView;
        for (int i = 0; i < 3000 && sections.tagAdapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Here the click goes to the deck_card view inside the first row.
        tapFirst(sections.root.findViewById(2131362178), R.id.deck_card);
        assertEquals("Sample deck", ((DeckFragment) await(fm, "deck-fragment")).deck.collection);
    }

    /**
     * Measures the list and lays it out at 1000 by 1000 pixels so the view holder for position 0
     * exists. An id of 0 clicks the row itself; any other id clicks the child view with that id in
     * the row.
     */
    private static void tapFirst(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }
}
