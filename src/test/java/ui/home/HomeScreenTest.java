/*
 * Checks the home screen as it comes up from the main activity: the first-start announcement, a
 * deep-linked collection, and the home sections filled from the database. It also covers the
 * section headers, the news menu item and the deck pages behind two headers. Each test starts the
 * activity, finds the home fragment by tag, then waits by polling adapter counts or fragment tags
 * while draining the main looper. names and page turn an adapter snapshot into a list of deck
 * names, so a section and its page can be compared.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.common.prefutil.IntListPreferences;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.Command;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.News;
import com.zalvefen.android.screens.MainActivity;
import com.zalvefen.android.utils.collection.CollectionViewModel;
import com.zalvefen.android.utils.migrations.CommandMigrator;

import app.news.NewsFragment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.decks.DeckCardAdapter;
import app.recommended.DeckPagesFragment;

/** The home screen from the app's start: the first-start announcement and a deep link's collection. */
public class HomeScreenTest extends DbTestBase {

    private MainActivity start(Intent intent) throws Exception {
        return Started.main(intent);
    }

    @Test
    public void theFirstStartAnnouncementShowsOnceAndItsIdIsStored() throws Exception {
        MainActivity first = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        HomeFragment home = (HomeFragment) first.getSupportFragmentManager().findFragmentByTag("landing-fragment");
        // The announcement dialog is looked up in the home fragment's parent fragment manager.
        assertNotNull(home.getParentFragmentManager().findFragmentByTag("announcement-dialog"));
        IntListPreferences prefs = home.prefs;
        // After the first start, the stored list holds the announcement id 1.
        assertEquals(List.of(1), prefs.loadIntList());

        // The second start reads the same stored list, so the announcement must not be added
        // again.
        MainActivity again = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        HomeFragment home2 = (HomeFragment) again.getSupportFragmentManager().findFragmentByTag("landing-fragment");
        assertNull(home2.getParentFragmentManager().findFragmentByTag("announcement-dialog"));
    }

    @Test
    public void aDeepLinkCollectionOpensItsDeckListOnlyOnce() throws Exception {
        // The command list is read from the app's assets as UTF-8 and applied before the activity
        // starts, so the linked collection already exists.
        String json = new String(RuntimeEnvironment.getApplication().getAssets().open("commands/143.json").readAllBytes(), StandardCharsets.UTF_8);
        List<Command> commands = new Gson().fromJson(json, new TypeToken<List<Command>>() {}.getType());
        Database db = db();
        bg(() -> { CommandMigrator.processCommands(db, commands); return null; });

        MainActivity activity = start(new Intent().putExtra("extras-collection", "Sample"));
        FragmentManager fm = activity.getSupportFragmentManager();
        // Polls up to 3000 times at 10 ms (about 30 seconds) until the deck list fragment has been
        // added.
        for (int i = 0; i < 3000 && fm.findFragmentByTag("deck-list-fragment") == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(fm.findFragmentByTag("deck-list-fragment"));
        assertEquals("Sample", new ViewModelProvider(activity).get(CollectionViewModel.class).liveData.getValue().title);
        // The link counts as handled through the extras-initialized flag on the activity's intent.
        assertTrue(activity.getIntent().getBooleanExtra("extras-initialized", false));
    }

    @Test
    public void theSectionsPageTheMigratedCollectionAndDeckFromRoom() throws Exception {
        HomeFragment home = (HomeFragment) start(new Intent(Intent.ACTION_MAIN)).getSupportFragmentManager().findFragmentByTag("landing-fragment");
        SectionView sections = home.homeView;
        // The product of the three counts stays zero while any adapter is empty; this waits up to
        // 300 rounds of 10 ms.
        for (int i = 0; i < 300 && sections.collectionAdapter.getItemCount() * sections.tagAdapter.getItemCount() * sections.collectionTagAdapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // snapshot returns the paging adapter's currently loaded items; the first collection must
        // be the migrated one.
        assertEquals("Sample", ((CollectionEntity) sections.collectionAdapter.snapshot().get(0)).title);
        assertEquals(1, sections.tagAdapter.getItemCount());
        assertEquals(1, sections.collectionTagAdapter.getItemCount());
    }

    @Test
    public void theSectionHeadersAndTheMenuOpenTheirScreens() throws Exception {
        FragmentManager fm = start(new Intent(Intent.ACTION_MAIN)).getSupportFragmentManager();
        HomeFragment home = (HomeFragment) fm.findFragmentByTag("landing-fragment");
        // Headers and screen tags are paired by index. After each click the fragment must be
        // present, then the back stack is popped to return home.
        int[] headers = {2131362616, 2131362618, 2131362619, 2131362617};
        String[] screens = {"repository-fragment", "module-fragment", "recommended-deck-fragment", "latest-deck-fragment"};
        for (int i = 0; i < headers.length; i++) {
            home.homeView.root.findViewById(headers[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertNotNull(screens[i], fm.findFragmentByTag(screens[i]));
            fm.popBackStackImmediate();
        }
        // A news row is inserted before the news screen opens, so its list has an item to show.
        News news = new News();
        news.setType("update");
        news.setMessage("New decks");
        bg(() -> db().newsDao().insert(news));
        // The menu_color item opens the news screen.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_color));
        ShadowLooper.idleMainLooper();
        NewsFragment newsList = (NewsFragment) fm.findFragmentByTag("news-fragment");
        // Waits up to 300 rounds for the news adapter to load the inserted row.
        for (int i = 0; i < 300 && newsList.adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("New decks", newsList.adapter.snapshot().get(0).getMessage());
    }

    /**
     * Collects each deck's collection field from the adapter snapshot, in order; in these decks
     * that field holds the deck's name.
     */
    static List<String> names(DeckCardAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object deck : adapter.snapshot().getItems()) names.add(((ModuleEntity) deck).collection);
        return names;
    }

    /** Each header's page lists what the section under that header lists, in order, for the same user. */
    @Test
    public void eachDeckPageListsWhatTheSectionUnderItsHeaderLists() throws Exception {
        FragmentManager fm = start(new Intent(Intent.ACTION_MAIN)).getSupportFragmentManager();
        HomeFragment home = (HomeFragment) fm.findFragmentByTag("landing-fragment");
        // Each pair is a deck name and its level; the last deck has level 10.
        String[][] decks = {{"A deck", "0"}, {"B deck", "0"}, {"C pro deck", "10"}};
        for (String[] added : decks) {
            ModuleEntity deck = new ModuleEntity();
            deck.title = "Sample"; // the collection, stored crosswise
            deck.collection = added[0];
            deck.level = Integer.parseInt(added[1]);
            bg(() -> db().deckDao().insert(deck));
        }
        // Both sections settle at three items: the level-10 deck is left out, and the migrated
        // Sample deck is included.
        await(() -> home.homeView.tagAdapter.getItemCount() == 3 && home.homeView.collectionTagAdapter.getItemCount() == 3);
        List<String> recommended = names(home.homeView.tagAdapter);
        List<String> latest = names(home.homeView.collectionTagAdapter);
        // The recommended section puts B before A and the latest section A before B, both ending
        // with Sample deck. The page behind each header must match its section exactly.
        assertEquals(List.of("B deck", "A deck", "Sample deck"), recommended);
        assertEquals(List.of("A deck", "B deck", "Sample deck"), latest);
        assertEquals(recommended, page(fm, home, 2131362619, "recommended-deck-fragment"));
        assertEquals(latest, page(fm, home, 2131362617, "latest-deck-fragment"));
    }

    /**
     * Clicks a header and waits for its page's adapter to hold three items. It then reads their
     * names and pops back to home so the next header can be clicked.
     */
    private static List<String> page(FragmentManager fm, HomeFragment home, int header, String tag) throws Exception {
        home.homeView.root.findViewById(header).performClick();
        ShadowLooper.idleMainLooper();
        DeckPagesFragment page = (DeckPagesFragment) fm.findFragmentByTag(tag);
        await(() -> page.adapter.getItemCount() == 3);
        List<String> listed = names(page.adapter);
        fm.popBackStackImmediate();
        return listed;
    }
}
