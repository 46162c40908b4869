package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.decks.DeckListFragment2;
import app.dictionary.TextInputDialog;
import app.payment.PaymentViewModel;

import com.zalvefen.android.Started;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ui.home.HomeFragment;

/** The library page from home: tabs, chips and search over the grid, the create tab, and the collection popup menu. */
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

    List<String> listed() {
        List<String> titles = new ArrayList<>();
        for (Object c : library.collectionsView.adapter.snapshot().getItems()) titles.add(((CollectionEntity) c).title);
        return titles;
    }

    void awaitListed(String... titles) throws InterruptedException {
        await(() -> listed().equals(List.of(titles)));
    }

    void confirmInput(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        TextInputDialog input = (TextInputDialog) library.getChildFragmentManager().findFragmentByTag("text-input-dialog");
        input.inputField.setText(text);
        ((AlertDialog) input.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    CollectionEntity create(String title) throws Exception {
        library.collectionsView.tabLayout.getTabAt(2).select();
        library.collectionsView.addButton.performClick();
        confirmInput(title);
        await(() -> listed().contains(title));
        return (CollectionEntity) library.collectionsView.adapter.snapshot().getItems().get(listed().indexOf(title));
    }

    void insert(String title, String category) throws Exception {
        CollectionEntity collection = new CollectionEntity();
        collection.title = title;
        collection.category = category;
        bg(() -> db().collectionDao().insert(collection));
    }

    /** A pro user made on the create tab, with its popup menu opened and one item chosen. */
    void choose(String collection, String item) throws Exception {
        new ViewModelProvider(activity).get(PaymentViewModel.class).setUser(new UserAccount("Ann", "ann@example.org", "pro-user"));
        await(() -> library.collectionsView.recyclerView.getChildCount() > 0);
        View card = library.collectionsView.recyclerView.getChildAt(listed().indexOf(collection));
        card.findViewById(2131361927).performClick();
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getTitle().equals(item)) items.performItemClick(null, i, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    CollectionEntity stored(String title) {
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

    @Test
    public void theTabsAndChipsShowTheirCategoryAndTheSearchFilters() throws Exception {
        insert("Biology", "non-fiction");
        insert("Botany", "non-fiction");
        insert("Dune", "fiction");
        library.reload();
        awaitListed("Biology", "Botany");
        library.collectionsView.fictionChip.performClick();
        awaitListed("Dune");
        library.collectionsView.tabLayout.getTabAt(1).select();
        awaitListed();
        library.collectionsView.tabLayout.getTabAt(0).select();
        awaitListed("Dune");
        library.collectionsView.nonFictionChip.performClick();
        library.collectionsView.searchView.setIconified(false);
        library.collectionsView.searchView.setQuery("bot", false);
        awaitListed("Botany");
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

    @Test
    public void theMenuSharesTheCollectionLinkByTelegramMailOrTheShareSheet() throws Exception {
        create("Biology");
        List<String> sent = new ArrayList<>();
        for (String item : new String[] {"Share by Telegram", "Share by mail", "Share"}) {
            choose("Biology", item);
            Intent shown = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            sent.add(shown.getAction() + " " + shown.getPackage() + " " + shown.getStringExtra(Intent.EXTRA_TEXT));
        }
        String link = "https://www.deckshare.example/app-links/?collection=Biology";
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
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leaf.png");
        Files.write(png.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        await(() -> stored("Biology").image != null && stored("Biology").image.endsWith("collection-biology.png"));
        assertEquals(3, new File(Uri.parse(stored("Biology").image).getPath()).length());
    }

    @Test
    public void theMenuRenamesTheCollectionAndMovesItsDecks() throws Exception {
        create("Biology");
        ModuleEntity cells = new ModuleEntity();
        cells.title = "Biology";
        cells.collection = "Cells";
        bg(() -> db().deckDao().insert(cells));
        choose("Biology", "Edit");
        confirmInput("Life");
        awaitListed("Life");
        assertEquals("Cells", bg(() -> db().deckDao().findByTitleAndIcon("Life", "Cells")).collection);
    }

    @Test
    public void theMenuDeletesTheCollectionWithItsDecksAndCards() throws Exception {
        create("Biology");
        ModuleEntity cells = new ModuleEntity();
        cells.title = "Biology";
        cells.collection = "Cells";
        bg(() -> db().deckDao().insert(cells));
        choose("Biology", "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitListed();
        assertNull(stored("Biology"));
        assertNull(bg(() -> db().deckDao().findByTitleAndIcon("Biology", "Cells")));
    }
}
