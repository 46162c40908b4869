/*
 * Shared setup for the library and deck list tests. Before each test a Robolectric controller
 * starts MainActivity, home's onSelectionCleared is called, and the fragment tagged
 * repository-fragment is kept as the library page. After each test the controller pauses, stops
 * and destroys that activity. The helpers idle the main looper before reading a fragment, dialog
 * or popup, then act on it as a tap would.
 */
package app.collections;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.dictionary.TextInputDialog;
import app.payment.PaymentViewModel;

import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ui.home.HomeFragment;

/** The app started, home left for the library page; helpers to drive its dialogs and popup menus. */
public abstract class LibraryTestBase extends DbTestBase {
    protected MainActivity activity;
    protected CollectionsFragment library;
    /**
     * Kept so closeApp can drive the same activity through the rest of its lifecycle.
     */
    ActivityController<MainActivity> started;

    @Before
    public void openLibrary() throws Exception {
        started = Started.controller(new Intent());
        activity = started.get();
        ((HomeFragment) shown("landing-fragment")).onSelectionCleared();
        library = (CollectionsFragment) shown("repository-fragment");
    }

    /** The app's presenters outlive an activity: this test's screens must stop hearing them. */
    @After
    public void closeApp() {
        // Pause, stop and destroy, in the order the lifecycle requires.
        started.pause().stop().destroy();
    }

    protected Fragment shown(String tag) {
        // Fragment transactions run on the main looper, so it is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }


    protected void signIn(String role) {
        // Each call keeps the same name and email and changes only the role on the activity-scoped
        // PaymentViewModel.
        new ViewModelProvider(activity).get(PaymentViewModel.class).setUser(new UserAccount("Ann", "ann@example.org", role));
        // Idled so observers of the user have run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected List<String> listed() {
        List<String> titles = new ArrayList<>();
        for (Object c : library.collectionsView.adapter.snapshot().getItems()) titles.add(((CollectionEntity) c).title);
        return titles;
    }

    /**
     * Static and handed a fragment manager because the input dialog lives in the library's child
     * manager or in a deck list's.
     */
    protected static void confirmInput(FragmentManager fm, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        TextInputDialog input = (TextInputDialog) fm.findFragmentByTag("text-input-dialog");
        input.inputField.setText(text);
        ((AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected CollectionEntity create(String title) throws Exception {
        // Tab 2 is the Create tab; its add button opens the input dialog.
        library.collectionsView.tabLayout.getTabAt(2).select();
        library.collectionsView.addButton.performClick();
        confirmInput(library.getChildFragmentManager(), title);
        await(() -> listed().contains(title));
        return (CollectionEntity) library.collectionsView.adapter.snapshot().getItems().get(listed().indexOf(title));
    }

    /** Taps a menu button and returns the titles of the popup menu it shows. */
    protected static List<String> popup(View button) {
        button.performClick();
        List<String> titles = new ArrayList<>();
        // The popup's ListView is found in its content view; its items are the menu items.
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getCount(); i++) titles.add(((MenuItem) items.getItemAtPosition(i)).getTitle().toString());
        return titles;
    }

    protected static void choose(View button, String item) {
        int position = popup(button).indexOf(item);
        // Fails with the item's name when the menu lacks it.
        assertTrue(item + " is offered", position >= 0);
        // The list row is clicked at the item's position, then the looper is idled so the item's
        // action runs.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree, returning the first ListView found, or null when there
     * is none.
     */
    public static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    protected static String toast() {
        // Unlike shown, no idle here, so the toast must already have been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.snackbar_text)).getText().toString();
    }
}
