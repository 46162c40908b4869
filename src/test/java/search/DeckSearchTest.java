/*
 * Drives SearchFragment from the home screen's query callback. The first test checks that a search
 * lists its match. The second stores decks through CommandMigrator and direct DAO calls, then
 * checks each status chip's paged list and that opening a result respects the user's level. await
 * polls until the fragment and its user exist and, if asked, the shown names equal an expected
 * string, which shown builds from the adapter's snapshot.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Command;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.screens.MainActivity;
import com.zalvefen.android.utils.migrations.CommandMigrator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.study.DeckFragment;
import ui.home.HomeFragment;

/** A search typed on the home screen opens the deck search, which pages the matching decks. */
public class DeckSearchTest extends DbTestBase {

    @Test
    public void aHomeSearchListsTheMatchingDecks() throws Exception {
        MainActivity activity = Started.main(new Intent());
        ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("landing-fragment")).onQueryChanged("Sample");
        SearchFragment search = null;
        // Polls until the search fragment exists, has views and shows at least one deck, for about
        // 30 seconds at most.
        for (int i = 0; i < 3000 && (search == null || search.views == null || search.views.adapter.getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("deck-search-fragment");
        }
        assertEquals(1, search.views.adapter.getItemCount());
    }

    /** The deck search pages, chip by chip, the decks each loader's SQL selects; a result opens within the user's level. */
    @Test
    public void eachStatusChipPagesItsDecksAndAResultOpens() throws Exception {
        // Each deck is set up to fall under one chip: a creator for my decks, recommended, a
        // bookmark update, and level 5 for the pro chip.
        String json = "[{verb:COLLECTION_CREATE,collection:Lab},{verb:DECK_CREATE,collection:Lab,deck:Mine,creator:'user@company.example'},"
                + "{verb:DECK_CREATE,collection:Lab,deck:Advised,recommended:true},{verb:DECK_CREATE,collection:Lab,deck:Marked},"
                + "{verb:DECK_UPDATE,collection:Lab,deck:Marked,bookmark:true},{verb:DECK_CREATE,collection:Lab,deck:Done},"
                + "{verb:DECK_CREATE,collection:Lab,deck:Opened},{verb:DECK_CREATE,collection:Lab,deck:Noted},{verb:DECK_CREATE,collection:Lab,deck:Premium,level:5}]";
        List<Command> commands = new Gson().fromJson(json, new TypeToken<List<Command>>() {}.getType());
        Database db = db();
        bg(() -> {
            CommandMigrator.processCommands(db, commands);
            // Done gets the flag setBookmark sets, and the expected rows list it only under the
            // completed chip; Marked, bookmarked by its command, is the bookmarked chip's deck.
            db.deckDao().setBookmark(db.deckDao().findByTitleAndIcon("Lab", "Done").id, true);
            // A timestamp on Opened places it under the reading chip.
            db.deckDao().updateTimestamp(db.deckDao().findByTitleAndIcon("Lab", "Opened").id, 1000L);
            // An annotation row pointing at Noted places it under the annotated chip.
            DeckRecord note = new DeckRecord();
            note.annotation = "{}";
            note.deckId = db.deckDao().findByTitleAndIcon("Lab", "Noted").id;
            return db.annotationDao().insert(note);
        });
        MainActivity activity = Started.main(new Intent());
        ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("landing-fragment")).onQueryChanged("");
        SearchFragment search = await(activity, null, true);

        int[] chips = {R.id.filterAll, R.id.filterBookmarked, R.id.filterCompleted, R.id.filterAnnotated, R.id.filterLatest,
                R.id.filterMyDecks, R.id.filterReading, R.id.filterFree, R.id.filterPro, R.id.filterRecommended};
        // Each string is the space-joined deck titles expected for the chip at the same index,
        // sorted except for the latest chip, whose own order is kept.
        String[] decks = {"Advised Done Marked Mine Noted Opened Premium Sample deck", "Marked", "Done", "Noted",
                "Sample deck Premium Noted Opened Done Marked Advised Mine", "Mine", "Opened",
                "Advised Done Marked Noted Opened Sample deck", "Premium", "Advised"};
        for (int i = 0; i < chips.length; i++) {
            search.views.statusChips.check(chips[i]);
            // sort is false only for the latest chip, so that check also covers the order the chip
            // returns.
            assertEquals(decks[i], shown(await(activity, decks[i], chips[i] != R.id.filterLatest), chips[i] != R.id.filterLatest));
        }

        // A pro deck is refused to a normal user, as on every screen that opens a deck.
        search.views.statusChips.check(R.id.filterPro);
        // Premium is the deck given level 5; opening it as the started user shows the Pro-only
        // toast and adds no deck fragment.
        open(await(activity, "Premium", true));
        assertEquals("This deck is only available for Pro users",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("deck-fragment"));
        search.views.statusChips.check(R.id.filterRecommended);
        open(await(activity, "Advised", true));
        DeckFragment study = null;
        for (int i = 0; i < 3000 && study == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            study = (DeckFragment) activity.getSupportFragmentManager().findFragmentByTag("deck-fragment");
        }
        assertEquals("Advised", study.deck.collection);
    }

    /** Waits until the search screen shows a user and, if given, the wanted decks (sorted unless the order is the chip's). */
    private SearchFragment await(MainActivity activity, String wanted, boolean sort) throws Exception {
        SearchFragment search = null;
        // The loop breaks as soon as the condition holds; on timeout the last lookup is returned
        // anyway, possibly null, and the caller's assertions fail.
        for (int i = 0; i < 3000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("deck-search-fragment");
            if (search != null && search.currentUser != null && (wanted == null || wanted.equals(shown(search, sort)))) break;
        }
        return search;
    }

    private static void open(SearchFragment search) {
        RecyclerView list = search.views.list;
        // A measure spec of 0 is unspecified; laying out at 1000 by 1000 then lets the
        // RecyclerView bind the first row, without which findViewHolderForAdapterPosition returns
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(SearchFragment search, boolean sort) {
        List<String> names = new ArrayList<>();
        // Each item is a ModuleEntity whose collection field holds the deck title.
        for (Object deck : search.views.adapter.snapshot().getItems()) names.add(((ModuleEntity) deck).collection);
        if (sort) names.sort(null);
        return String.join(" ", names);
    }
}
