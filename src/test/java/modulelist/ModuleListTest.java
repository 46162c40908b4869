package modulelist;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zalvefen.android.Started;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

import app.payment.PaymentViewModel;
import ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Deleting a module's collection is for super users: a normal user gets no confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ModuleListTest {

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
}
