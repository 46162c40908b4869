package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.decks.DeckListFragment2;
import app.dictionary.TextInputDialog;

import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.screens.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ui.home.HomeFragment;

/** The library page from home: a collection made on the create tab, then its deck list. */
public class LibraryJobsTest extends DbTestBase {
    MainActivity activity;
    CollectionsFragment library;

    @Before
    public void openLibrary() throws Exception {
        activity = Started.main(new Intent());
        ((HomeFragment) shown("landing-fragment")).onSelectionCleared();
        library = (CollectionsFragment) shown("repository-fragment");
    }

    Fragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    CollectionEntity create(String title) throws Exception {
        library.collectionsView.tabLayout.getTabAt(2).select();
        library.collectionsView.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextInputDialog input = (TextInputDialog) library.getChildFragmentManager().findFragmentByTag("text-input-dialog");
        input.inputField.setText(title);
        ((AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> library.collectionsView.adapter.getItemCount() == 1);
        return (CollectionEntity) library.collectionsView.adapter.snapshot().getItems().get(0);
    }

    @Test
    public void aCollectionMadeOnTheCreateTabIsListed() throws Exception {
        assertEquals("Biology", create("Biology").title);
    }

    /** Issue 13: a collection's rename (its menu's edit) refuses an empty name and keeps the dialog open. */
    @Test
    public void anEmptyRenameIsRefused() throws Exception {
        CollectionEntity biology = create("Biology");
        library.collectionsView.onItemMenuClicked(library.getView(), biology);
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView menu = (ListView) ((ViewGroup) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.editCollection_collection) menu.performItemClick(null, i, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        TextInputDialog input = (TextInputDialog) library.getChildFragmentManager().findFragmentByTag("text-input-dialog");
        assertEquals("Biology", input.inputField.getText().toString());
        input.inputField.setText("");
        ((AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(2131951711), input.inputField.getError().toString());
        assertTrue(input.getDialog().isShowing());
    }

    /** Issue 8: the collection opens into its decks; one is deleted after confirmation. */
    @Test
    public void aDeckOfTheOpenedCollectionIsDeleted() throws Exception {
        ModuleEntity cells = new ModuleEntity();
        cells.title = "Biology"; // the collection, stored crosswise
        cells.collection = "Cells";
        bg(() -> db().deckDao().insert(cells));
        library.collectionsView.onItemClicked(create("Biology"));
        DeckListFragment2 decks = (DeckListFragment2) shown("deck-list-fragment");
        await(() -> decks.deckView.adapter.getItemCount() == 1);
        decks.confirmDeleteDeck((ModuleEntity) decks.deckView.adapter.snapshot().getItems().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> decks.deckView.adapter.getItemCount() == 0);
        assertNull(bg(() -> db().deckDao().findByTitleAndIcon("Biology", "Cells")));
    }
}
