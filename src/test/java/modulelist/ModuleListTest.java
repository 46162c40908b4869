/*
 * Exercises ModuleListFragment, reached from the home fragment's select-all action: who may
 * delete, that a row opens a module deck list, that search filters rows, and that a row's popup
 * syncs and deletes. The two CDN tests point Firestore at a stub directory, start a local
 * CdnServer, install the market's module item and stop the server in finally. awaitChecked,
 * confirm, rows, longPress and choose are shared helpers that drive the UI and pump the main
 * looper between steps.
 */
package modulelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

import app.collections.LibraryTestBase;
import app.decks.DeckListFragment2;
import app.market.MarketFragment;
import app.payment.PaymentViewModel;
import servers.CdnServer;
import ui.home.HomeFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The module list from the start. Deleting a module's collection is for super users: a normal user gets no confirmation. */
public class ModuleListTest extends DbTestBase {

    /**
     * The latest dialog before the deletes is the baseline: the same dialog afterwards means the
     * delete showed none.
     */
    @Test
    public void onlyASuperUserIsAskedToConfirmTheDelete() throws Exception {
        MainActivity activity = Started.main(new Intent(Intent.ACTION_MAIN));
        FragmentManager fm = activity.getSupportFragmentManager();
        ((HomeFragment) fm.findFragmentByTag("landing-fragment")).onSelectAll();
        ShadowLooper.idleMainLooper();
        ModuleListFragment list = (ModuleListFragment) fm.findFragmentByTag("module-fragment");
        PaymentViewModel users = new ViewModelProvider(activity).get(PaymentViewModel.class);
        Dialog before = ShadowDialog.getLatestDialog();
        users.setUser(UserAccount.forRole("normal-user"));
        ShadowLooper.idleMainLooper();
        // An empty ItemRecord is enough, since only whether a confirmation appears is checked.
        list.onDeleteModule(new ItemRecord());
        assertSame(before, ShadowDialog.getLatestDialog());
        users.setUser(UserAccount.forRole("super-user"));
        ShadowLooper.idleMainLooper();
        list.onDeleteModule(new ItemRecord());
        assertNotSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aModuleOpensItsDeckList() throws Exception {
        FragmentManager fm = Started.main(new Intent(Intent.ACTION_MAIN)).getSupportFragmentManager();
        ((HomeFragment) fm.findFragmentByTag("landing-fragment")).onSelectAll();
        ShadowLooper.idleMainLooper();
        ItemRecord module = new ItemRecord();
        module.title = "Sample";
        ((ModuleListFragment) fm.findFragmentByTag("module-fragment")).openDeckList(module);
        ShadowLooper.idleMainLooper();
        // A deck list opened from a module carries args-is-module set to true.
        assertTrue(fm.findFragmentByTag("deck-list-fragment").requireArguments().getBoolean("args-is-module"));
    }

    /**
     * done may throw so that checks can call the wrapped database queries, whose checked
     * exceptions would not fit a plain boolean lambda.
     */
    interface Check { boolean done() throws Exception; }

    /**
     * Polls up to 3000 times, 10 ms apart with the main looper drained each round, about 30
     * seconds in all; the final assertTrue evaluates the check once more, so a timeout fails the
     * test there.
     */
    static void awaitChecked(Check check) throws Exception {
        for (int i = 0; i < 3000 && !check.done(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(check.done());
    }

    /** The market's module item (the modules' Firestore replacement) installed from the CDN, then the list opened from home. */
    private ModuleListFragment installModuleAndList(MainActivity activity) throws Exception {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Selecting this bottom bar item shows the market fragment, which loads its items
        // asynchronously.
        activity.bottomNav.setSelectedItemId(R.id.fragment_increase);
        ShadowLooper.idleMainLooper();
        MarketFragment market = (MarketFragment) fm.findFragmentByTag("market-fragment");
        // A one-element array lets the polling lambda store the found item, since lambdas may only
        // capture effectively final locals.
        MarketItem[] module = new MarketItem[1];
        awaitChecked(() -> {
            // The binding stays null until the market view exists; if several items are modules,
            // the last one seen wins.
            if (market.binding != null) for (Object item : market.binding.adapter.snapshot().getItems()) {
                if (((MarketItem) item).isModule()) module[0] = (MarketItem) item;
            }
            return module[0] != null;
        });
        market.onItemShare(module[0]);
        // Sharing the item asks for confirmation; accepting it starts the install, which counts as
        // done once the Biology collection has decks.
        confirm();
        Database db = db();
        awaitChecked(() -> !bg(() -> db.deckDao().findByCollection("Biology")).isEmpty());
        activity.bottomNav.setSelectedItemId(R.id.fragment_home);
        ShadowLooper.idleMainLooper();
        ((HomeFragment) fm.findFragmentByTag("landing-fragment")).onSelectAll();
        ShadowLooper.idleMainLooper();
        ModuleListFragment list = (ModuleListFragment) fm.findFragmentByTag("module-fragment");
        // The list is opened only after the install, so exactly one module row is expected.
        awaitChecked(() -> list.views.adapter.getItemCount() == 1);
        return list;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The installed module's decks are module decks, so its row opens a list of them. */
    @Test
    public void searchFiltersTheModulesByTitleAndARowOpensItsDecks() throws Exception {
        // Firestore reads its data from this directory, which holds the module documents the
        // market lists.
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, "stubs/data/firestore-modules");
        CdnServer cdn = CdnServer.start(new File("stubs/data/cdn"), 0);
        try {
            MainActivity activity = Started.main(new Intent(Intent.ACTION_MAIN));
            ModuleListFragment list = installModuleAndList(activity);
            // With submit false only the filter text changes; "Chem" must match no module and
            // "Bio" the installed one.
            list.views.searchView.setQuery("Chem", false);
            awaitChecked(() -> list.views.adapter.getItemCount() == 0);
            list.views.searchView.setQuery("Bio", false);
            awaitChecked(() -> list.views.adapter.getItemCount() == 1);
            // The adapter count can update before the RecyclerView lays out its child, so the row
            // view is awaited separately before it is clicked.
            awaitChecked(() -> rows(list).getChildCount() == 1);
            rows(list).getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            DeckListFragment2 decks = (DeckListFragment2) activity.getSupportFragmentManager().findFragmentByTag("deck-list-fragment");
            awaitChecked(() -> decks.deckView.adapter.getItemCount() == 1);
            // The single deck's title, kept in collection, is expected to be Cells.
            assertEquals("Cells", ((ModuleEntity) decks.deckView.adapter.snapshot().getItems().get(0)).collection);
        } finally {
            cdn.stop();
        }
    }

    static RecyclerView rows(ModuleListFragment list) {
        return list.views.root.findViewById(R.id.homeListView);
    }

    /** Long-presses the module's row; returns the titles of the popup it shows, none if it shows none. */
    static List<String> longPress(ModuleListFragment list) {
        // The popup shown before the press is kept so that an unchanged latest popup means the
        // press showed none.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        rows(list).getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> titles = new ArrayList<>();
        if (shown == before) return titles;
        // LibraryTestBase.find locates the ListView inside the popup's content, whose items are
        // MenuItem objects.
        ListView items = LibraryTestBase.find(shown.getContentView());
        for (int i = 0; i < items.getCount(); i++) titles.add(((MenuItem) items.getItemAtPosition(i)).getTitle().toString());
        return titles;
    }

    static void choose(int position) {
        // Clicks the item at position in the latest popup's list, so a popup must be showing.
        LibraryTestBase.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, position, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A long press on the row shows a super user the module popup, and another user none;
     * its Sync brings the module's decks back from the CDN, its Delete removes the module after confirmation.
     */
    @Test
    public void theRowsPopupSyncsAndDeletesForASuperUserOnly() throws Exception {
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, "stubs/data/firestore-modules");
        CdnServer cdn = CdnServer.start(new File("stubs/data/cdn"), 0);
        try {
            MainActivity activity = Started.main(new Intent(Intent.ACTION_MAIN));
            ModuleListFragment list = installModuleAndList(activity);
            Database db = db();
            awaitChecked(() -> rows(list).getChildCount() == 1);
            PaymentViewModel users = new ViewModelProvider(activity).get(PaymentViewModel.class);
            users.setUser(UserAccount.forRole("normal-user"));
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(), longPress(list));
            users.setUser(UserAccount.forRole("super-user"));
            ShadowLooper.idleMainLooper();
            // The module's decks are removed first so Sync has something to restore; the wait
            // after choosing it passes only once they are stored again.
            bg(() -> {
                for (ModuleEntity deck : db.deckDao().findByCollection("Biology")) db.deckDao().delete(deck);
                return null;
            });
            assertEquals(List.of("Sync", "Delete"), longPress(list));
            choose(0);
            awaitChecked(() -> !bg(() -> db.deckDao().findByCollection("Biology")).isEmpty());
            // Only reopens the popup; its titles are not checked before Delete is chosen.
            longPress(list);
            choose(1);
            confirm();
            // After confirming, the list must drop to no rows and the Biology decks must be gone
            // from the database.
            awaitChecked(() -> list.views.adapter.getItemCount() == 0);
            assertTrue(bg(() -> db.deckDao().findByCollection("Biology")).isEmpty());
        } finally {
            cdn.stop();
        }
    }
}
