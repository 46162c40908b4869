package modulelist;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

import app.market.MarketFragment;
import app.payment.PaymentViewModel;
import servers.CdnServer;
import ui.home.HomeFragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The module list from the start. Deleting a module's collection is for super users: a normal user gets no confirmation. */
public class ModuleListTest extends DbTestBase {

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
        assertTrue(fm.findFragmentByTag("deck-list-fragment").requireArguments().getBoolean("args-is-module"));
    }

    interface Check { boolean done() throws Exception; }

    static void await(Check check) throws Exception {
        for (int i = 0; i < 3000 && !check.done(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(check.done());
    }

    /** The market's module item (the modules' Firestore replacement) installed from the CDN, then the list opened from home. */
    private ModuleListFragment installModuleAndList(MainActivity activity) throws Exception {
        FragmentManager fm = activity.getSupportFragmentManager();
        activity.bottomNav.setSelectedItemId(R.id.fragment_increase);
        ShadowLooper.idleMainLooper();
        MarketFragment market = (MarketFragment) fm.findFragmentByTag("market-fragment");
        MarketItem[] module = new MarketItem[1];
        await(() -> {
            if (market.binding != null) for (Object item : market.binding.adapter.snapshot().getItems()) {
                if (((MarketItem) item).isModule()) module[0] = (MarketItem) item;
            }
            return module[0] != null;
        });
        market.onItemShare(module[0]);
        confirm();
        Database db = db();
        await(() -> !bg(() -> db.deckDao().findByCollection("Biology")).isEmpty());
        activity.bottomNav.setSelectedItemId(R.id.fragment_home);
        ShadowLooper.idleMainLooper();
        ((HomeFragment) fm.findFragmentByTag("landing-fragment")).onSelectAll();
        ShadowLooper.idleMainLooper();
        ModuleListFragment list = (ModuleListFragment) fm.findFragmentByTag("module-fragment");
        await(() -> list.views.adapter.getItemCount() == 1);
        return list;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFiltersTheModulesByTitle() throws Exception {
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, "stubs/data/firestore-modules");
        CdnServer cdn = CdnServer.start(new File("stubs/data/cdn"), 0);
        try {
            ModuleListFragment list = installModuleAndList(Started.main(new Intent(Intent.ACTION_MAIN)));
            list.views.searchView.setQuery("Chem", false);
            await(() -> list.views.adapter.getItemCount() == 0);
            list.views.searchView.setQuery("Bio", false);
            await(() -> list.views.adapter.getItemCount() == 1);
        } finally {
            cdn.stop();
        }
    }

    /** A super user's confirmed delete removes the module's collection; its sync brings it back from the CDN. */
    @Test
    public void deleteAfterConfirmationThenSyncFromTheCdn() throws Exception {
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, "stubs/data/firestore-modules");
        CdnServer cdn = CdnServer.start(new File("stubs/data/cdn"), 0);
        try {
            MainActivity activity = Started.main(new Intent(Intent.ACTION_MAIN));
            ModuleListFragment list = installModuleAndList(activity);
            Database db = db();
            ItemRecord module = list.views.adapter.snapshot().getItems().get(0);
            new ViewModelProvider(activity).get(PaymentViewModel.class).setUser(UserAccount.forRole("super-user"));
            ShadowLooper.idleMainLooper();
            list.onDeleteModule(module);
            confirm();
            await(() -> list.views.adapter.getItemCount() == 0);
            assertTrue(bg(() -> db.deckDao().findByCollection("Biology")).isEmpty());
            list.onModuleSync(module);
            await(() -> list.views.adapter.getItemCount() == 1);
            await(() -> !bg(() -> db.deckDao().findByCollection("Biology")).isEmpty());
        } finally {
            cdn.stop();
        }
    }
}
