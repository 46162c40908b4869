/*
 * Drives a collection's deck list, reached through LibraryTestBase. open signs in with a role,
 * makes the collection on the create tab and taps its row. Decks are added through the list's
 * button or inserted through the deck DAO with the fields as the stored model holds them: title is
 * the collection and collection is the deck's name. Tests cover the empty state and pro-only
 * adding, sorting and search, and level gating. They also cover the deck popup menu, restoring a
 * text file or a backup through the file picker's result, and the deck's Cards page with drag
 * reordering and annotations.
 */
package app.decks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.LibraryTestBase;
import app.study.DeckFragment;
import app.study.ImageViewHolder;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.screens.dialogs.backup.BackupImportDialog;
import com.zalvefen.android.widgets.CustomTextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import home.HomePresenter;
import search.SearchFragment;

/** The deck list of a collection opened from the library page, and its jobs. */
public class DeckListJobsTest extends LibraryTestBase {
    DeckListFragment2 decks;

    /** FileProvider keeps its roots in a static map: the previous test's data folder must not answer for this one. */
    @Before
    public void forgetOldFileRoots() throws Exception {
        // The private static field is reached by reflection, and get(null) reads it as a static.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    void open(String role, String collection) throws Exception {
        signIn(role);
        create(collection);
        // Waits until every listed collection has a row, so the child at the collection's index is
        // bound.
        await(() -> library.collectionsView.recyclerView.getChildCount() == listed().size());
        library.collectionsView.recyclerView.getChildAt(listed().indexOf(collection)).findViewById(2131361925).performClick();
        decks = (DeckListFragment2) shown("deck-list-fragment");
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        // A deck's name is held in its collection field.
        for (Object deck : decks.deckView.adapter.snapshot().getItems()) names.add(((ModuleEntity) deck).collection);
        return names;
    }

    void awaitNames(String... names) throws InterruptedException {
        await(() -> names().equals(List.of(names)));
    }

    void add(String name) throws Exception {
        decks.deckView.fab.performClick();
        // The deck list's input dialog lives in that fragment's child manager.
        confirmInput(decks.getChildFragmentManager(), name);
        await(() -> names().contains(name));
    }

    /**
     * modified is stored as createdAt and creator as subtitle. For Cells 3, Atoms 2 and Genes 1,
     * sort by created gives Cells, Atoms, Genes and sort by modified gives Genes, Atoms, Cells.
     */
    void insert(String name, int level, long modified, String creator) throws Exception {
        ModuleEntity deck = new ModuleEntity();
        deck.title = "Biology";
        deck.collection = name;
        deck.level = level;
        deck.createdAt = modified;
        deck.subtitle = creator;
        bg(() -> db().deckDao().insert(deck));
    }

    /** The bound card showing the deck. */
    View card(String name) throws InterruptedException {
        View[] card = new View[1];
        // Scans the bound rows for the title; the wait ends once a row showing it is found.
        await(() -> {
            for (int i = 0; i < decks.deckView.recyclerView.getChildCount(); i++) {
                View child = decks.deckView.recyclerView.getChildAt(i);
                if (((TextView) child.findViewById(R.id.tv_deck_title)).getText().toString().equals(name)) card[0] = child;
            }
            return card[0] != null;
        });
        return card[0];
    }

    ModuleEntity stored(String collection, String name) {
        try {
            // Wrapped like the library's stored, so it can be called inside await conditions.
            return bg(() -> db().deckDao().findByTitleAndIcon(collection, name));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    File pickResult(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The text is written with the platform's default charset.
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    void restore(File file) {
        // The restore item starts a picker, and its result is answered with a FileProvider content
        // URI for the file under the app's authority.
        decks.onOptionsItemSelected(new RoboMenuItem(R.id.action_restore));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Uri uri = FileProvider.getUriForFile(activity, "com.zalvefen.android.fileprovider", file);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Restore picks a text file of two lines and names the new deck "Genes". */
    void restoreLines() throws Exception {
        // Two lines give two cards, as the next tests count.
        restore(pickResult("genes.txt", "DNA\nRNA\n"));
        // The name dialog appears only after the file is read, so the test waits for it before
        // confirming.
        await(() -> decks.getChildFragmentManager().findFragmentByTag("text-input-dialog") != null);
        confirmInput(decks.getChildFragmentManager(), "Genes");
    }

    void changeImage(String deck) throws Exception {
        choose(card(deck).findViewById(R.id.ib_more), "Change image");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pickResult("dna.png", "png"))));
    }

    @Test
    public void anEmptyCollectionSaysSoAProUserAddsADeckANormalUserIsRefused() throws Exception {
        open("pro-user", "Biology");
        await(() -> decks.deckView.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("No decks found!", decks.deckView.emptyMessage.getText().toString());
        add("Cells");
        assertEquals("Deck created", toast());
        assertEquals("Cells", stored("Biology", "Cells").collection);
        await(() -> decks.deckView.emptyView.getVisibility() == View.GONE);
        signIn("normal-user");
        // The button stays on the list, but with the normal-user role the tap is refused with a
        // toast.
        decks.deckView.fab.performClick();
        assertEquals("This feature is only available for pro users", toast());
    }

    @Test
    public void decksSortByTitleCreationOrModificationAndFilterByText() throws Exception {
        insert("Cells", 0, 3, "me");
        insert("Atoms", 0, 2, "me");
        insert("Genes", 0, 1, "me");
        open("pro-user", "Biology");
        awaitNames("Atoms", "Cells", "Genes");
        decks.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_by_created));
        awaitNames("Cells", "Atoms", "Genes");
        decks.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_by_modified));
        awaitNames("Genes", "Atoms", "Cells");
        decks.deckView.searchView.setQuery("en", true);
        awaitNames("Genes");
    }

    @Test
    public void aDeckAboveTheUsersLevelIsRefusedAndOneWithinOpens() throws Exception {
        insert("Organs", 5, 0, "me");
        insert("Cells", 0, 0, "me");
        open("normal-user", "Biology");
        card("Organs").findViewById(R.id.deck_card).performClick();
        // Level 5 is refused for the normal-user role, while level 0 opens the study screen.
        assertEquals("This deck is only available for Pro users", toast());
        card("Cells").findViewById(R.id.deck_card).performClick();
        await(() -> shown("deck-fragment") instanceof DeckFragment);
    }

    @Test
    public void theDeckMenuHidesOwnerItemsFromOthersAndCopiesTheLink() throws Exception {
        insert("Plants", 0, 0, "other@example.org");
        open("pro-user", "Biology");
        add("Cells");
        // Plants names another creator, so its menu offers only these four items; Cells, added by
        // the signed-in user, offers Copy link.
        assertEquals(List.of("Cards", "Share by Telegram", "Share", "Share by mail"), popup(card("Plants").findViewById(R.id.ib_more)));
        choose(card("Cells").findViewById(R.id.ib_more), "Copy link");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the collection and the deck as query parameters.
        assertEquals("https://www.deckshare.example/app-links/?collection=Biology&deck=Cells", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The deck's bound flag, once the list shows the stored row. */
    boolean listedFlag(String name) {
        for (Object deck : decks.deckView.adapter.snapshot().getItems()) {
            if (((ModuleEntity) deck).collection.equals(name)) return ((ModuleEntity) deck).bookmark;
        }
        // Fails with the deck's name when no listed deck has it.
        throw new AssertionError(name);
    }

    @Test
    public void theDeckMenuRenamesTogglesCopiesAndChangesTheImage() throws Exception {
        open("pro-user", "Biology");
        add("Cells");
        choose(card("Cells").findViewById(R.id.ib_more), "Rename");
        confirmInput(decks.getChildFragmentManager(), "Genes");
        awaitNames("Genes");
        choose(card("Genes").findViewById(R.id.ib_more), "Toggle");
        await(() -> stored("Biology", "Genes").bookmark && listedFlag("Genes"));
        // A second Toggle undoes the first.
        choose(card("Genes").findViewById(R.id.ib_more), "Toggle");
        // Both the stored row and the listed row must show the flag cleared.
        await(() -> !stored("Biology", "Genes").bookmark && !listedFlag("Genes"));
        // The copy is a new deck of the collection under a free name.
        choose(card("Genes").findViewById(R.id.ib_more), "Copy as an empty deck");
        awaitNames("Genes", "Genes (copy)");
        assertEquals("Updated", toast());
        choose(card("Genes").findViewById(R.id.ib_more), "Copy as an empty deck");
        // The second copy takes the next free name, "Genes (copy 2)", since "Genes (copy)" is
        // taken.
        awaitNames("Genes", "Genes (copy 2)", "Genes (copy)");
        changeImage("Genes");
        // String.valueOf turns a null image into "null", so the condition stays false, without a
        // NullPointerException, until the path is stored.
        await(() -> String.valueOf(stored("Biology", "Genes").image).endsWith("collection-biology-deck-genes.png"));
    }

    @Test
    public void theSearchIconOpensTheDeckSearch() throws Exception {
        open("pro-user", "Biology");
        decks.deckView.searchView.setIconified(false);
        assertTrue(shown("deck-search-fragment") instanceof SearchFragment);
    }

    @Test
    public void aTextFileRestoresAsANewDeckOneCardPerLine() throws Exception {
        open("pro-user", "Biology");
        restoreLines();
        awaitNames("Genes");
        int genes = stored("Biology", "Genes").getId();
        assertEquals(2, (int) bg(() -> db().cardDao().countCardsInDeck(genes)));
    }

    /** Restoring into a deck whose numbered cards have a gap (card 1 deleted, card 2 left) still adds every line. */
    @Test
    public void aTextFileRestoresIntoADeckWithAGapInItsNumbers() throws Exception {
        insert("Genes", 0, 0, "pro@company.example");
        open("pro-user", "Biology");
        int genes = stored("Biology", "Genes").getId();
        storedCard(genes, "2", "DNA");
        restoreLines();
        // The restore names its deck Genes, the existing one, so its one card and the two lines
        // make 3.
        await(() -> holds(() -> db().cardDao().countCardsInDeck(genes) == 3));
    }

    @Test
    public void anExportedDeckIsSharedAndItsBackupRestoresWithCardsAndImage() throws Exception {
        open("pro-user", "Biology");
        restoreLines();
        awaitNames("Genes");
        changeImage("Genes");
        await(() -> stored("Biology", "Genes").image != null);
        List<String> types = new ArrayList<>();
        for (String item : new String[] {"Share by Telegram", "Share by mail", "Share"}) {
            choose(card("Genes").findViewById(R.id.ib_more), item);
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            // Telegram's item arrives as a chooser, so the wrapped intent is unwrapped; the other
            // items are read as they come.
            if (sent.hasExtra(Intent.EXTRA_INTENT)) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            types.add(sent.getType() + " " + ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        }
        assertEquals(List.of("application/octet-stream Genes.lxp", "message/rfc822 Genes.lxp", "application/octet-stream Genes.lxp"), types);
        File image = new File(Uri.parse(stored("Biology", "Genes").image).getPath());
        // The image file is removed so the restore below must bring it back, which the last line
        // checks.
        assertTrue(image.delete());

        activity.onBackPressed();
        shown("repository-fragment");
        // A second collection, Life, receives the backup the share wrote to the cache folder as
        // Genes.lxp.
        open("pro-user", "Life");
        // six restores in a row: each shows its dialog and imports (the copy and its folder get their own names)
        for (int i = 1; i <= 6; i++) {
            restore(new File(RuntimeEnvironment.getApplication().getCacheDir(), "Genes.lxp"));
            await(() -> decks.getChildFragmentManager().findFragmentByTag("backup-file-dialog-fragment") != null);
            AlertDialog dialog = (AlertDialog) ((BackupImportDialog) decks.getChildFragmentManager().findFragmentByTag("backup-file-dialog-fragment")).getDialog();
            // The neutral button is pressed before the positive one on each round.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // The toast count is taken before the import, so the wait ends on this round's toast
            // and not an earlier one.
            int shown = ShadowToast.shownToastCount();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("Imported 1 deck and 2 cards", toast());
        }
        // After six rounds the list awaited is the single name Genes, and the stored deck under
        // Life holds the backup's two cards.
        awaitNames("Genes");
        int genes = stored("Life", "Genes").getId();
        assertEquals(2, (int) bg(() -> db().cardDao().countCardsInDeck(genes)));
        assertTrue(image.exists());
    }

    Card storedCard(int deck, String question, String answer) throws Exception {
        Card card = new Card();
        card.deckId = deck;
        card.question = question;
        card.answer = answer;
        // The id is set from the DAO's returned row id, so order and favourite can read this card
        // back.
        card.setId((int) (long) bg(() -> db().cardDao().insert(card)));
        return card;
    }

    /** Bold on the study screen over this part of the first card's back: one more annotation stored. */
    void bold(DeckFragment study, int start, int end, int annotations) throws Exception {
        // The pager's first child is the RecyclerView whose first view holder shows the first
        // card.
        RecyclerView pages = (RecyclerView) study.studyView.pager.getChildAt(0);
        await(() -> pages.findViewHolderForAdapterPosition(0) != null);
        CustomTextView back = ((ImageViewHolder) pages.findViewHolderForAdapterPosition(0)).subtitle;
        Selection.setSelection((Spannable) back.getText(), start, end);
        back.startActionMode(back.getCustomSelectionActionModeCallback()).getMenu().performIdentifierAction(R.id.bold, 0);
        // annotations is the total expected, not an increment. On "holds the genes", 0 to 5
        // selects "holds" for 1 and 10 to 15 selects "genes" for 2.
        await(() -> { try { return bg(() -> db().annotationDao().getIds().size()) == annotations; } catch (Exception e) { throw new IllegalStateException(e); } });
    }

    HomePresenter openPage(String deck) throws Exception {
        choose(card(deck).findViewById(R.id.ib_more), "Cards");
        return (HomePresenter) shown("deck-page-fragment");
    }

    static List<String> shownRows(HomePresenter page) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = page.view.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Card rows are TextViews themselves, while annotation rows hold their text in
            // annotation_text.
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.annotation_text))).getText().toString());
        }
        return rows;
    }

    View row(HomePresenter page, String text) {
        return page.view.recyclerView.getChildAt(shownRows(page).indexOf(text));
    }

    /** The first row dragged below the second, as ItemTouchHelper follows a finger once a drag starts. */
    static void dragFirstRowDown(RecyclerView list) {
        // ItemTouchHelper attaches itself as an item decoration, taken here as the list's last
        // one.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(list.getItemDecorationCount() - 1);
        View row = list.getChildAt(0);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The DOWN comes before startDrag, so the helper has a touch to follow.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.startDrag(list.getChildViewHolder(row));
        for (int i = 1; i <= 4; i++) {
            // Four moves of half a row each, to two rows below the start, idling 50 ms after each
            // so the helper can swap rows.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() * 0.5f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 2 * row.getHeight(), 0));
        // Two seconds of idling let the drop settle and the new order be stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    int order(Card card) throws Exception {
        return bg(() -> db().cardDao().getCardById(card.getId())).order;
    }

    boolean favourite(Card card) throws Exception {
        return bg(() -> db().cardDao().getCardById(card.getId())).bookmark;
    }

    /**
     * The deck's Cards item opens its page: the deck's title, its cards, and on the second tab the
     * annotations made on the study screen; search narrows either tab; the annotation menu adds and
     * removes its card as a favourite; the deck's creator drags a card to a new place (stored as
     * the cards' order), another user can't; an annotation opens the study screen at its card.
     */
    @Test
    public void theCardsItemOpensTheDecksPage() throws Exception {
        // The creator is the email signIn gives the user, so the signed-in user owns Cells and may
        // drag.
        insert("Cells", 0, 0, "ann@example.org");
        open("pro-user", "Biology");
        int deck = stored("Biology", "Cells").getId();
        Card nucleus = storedCard(deck, "Nucleus", "holds the genes");
        Card membrane = storedCard(deck, "Membrane", "wraps the cell");
        card("Cells").findViewById(R.id.deck_card).performClick();
        await(() -> shown("deck-fragment") instanceof DeckFragment);
        bold((DeckFragment) shown("deck-fragment"), 0, 5, 1);
        bold((DeckFragment) shown("deck-fragment"), 10, 15, 2);
        activity.onBackPressed();
        shown("deck-list-fragment");

        HomePresenter page = openPage("Cells");
        assertEquals("Cells", activity.getTitle().toString());
        await(() -> shownRows(page).equals(List.of("Nucleus", "Membrane")));
        dragFirstRowDown(page.view.recyclerView);
        await(() -> shownRows(page).equals(List.of("Membrane", "Nucleus")));
        // After the drag Nucleus is stored with order 2 and Membrane with order 1.
        await(() -> { try { return List.of(2, 1).equals(List.of(order(nucleus), order(membrane))); } catch (Exception e) { throw new IllegalStateException(e); } });

        page.view.tabLayout.getTabAt(1).select();
        // The second tab lists the two bolded annotations; the search then keeps only "genes".
        await(() -> shownRows(page).equals(List.of("holds", "genes")));
        page.view.searchView.setQuery("genes", false);
        await(() -> shownRows(page).equals(List.of("genes")));
        page.view.tabLayout.getTabAt(0).select();
        // The query still applies on the card tab: only Nucleus, whose back holds "genes", is
        // listed.
        await(() -> shownRows(page).equals(List.of("Nucleus")));
        page.view.searchView.setQuery("", false);
        page.view.tabLayout.getTabAt(1).select();
        await(() -> shownRows(page).equals(List.of("holds", "genes")));

        // The annotation's menu toggles its card's bookmark, read back from the stored row.
        choose(row(page, "holds").findViewById(R.id.ib_more), "Add to favourites");
        await(() -> { try { return favourite(nucleus); } catch (Exception e) { throw new IllegalStateException(e); } });
        choose(row(page, "holds").findViewById(R.id.ib_more), "Remove from favourites");
        await(() -> { try { return !favourite(nucleus); } catch (Exception e) { throw new IllegalStateException(e); } });

        row(page, "genes").performClick();
        await(() -> shown("deck-fragment") instanceof DeckFragment);
        // The "genes" annotation was made on Nucleus, so the study screen opens with its id in the
        // arguments.
        assertEquals(nucleus.getId(), shown("deck-fragment").requireArguments().getInt("args-card-id"));

        activity.onBackPressed();
        activity.onBackPressed();
        signIn("normal-user");
        HomePresenter other = openPage("Cells");
        await(() -> shownRows(other).equals(List.of("Membrane", "Nucleus")));
        // Signed in again with the normal-user role, the page attaches no item decoration, so
        // there is no ItemTouchHelper to drag with.
        assertEquals(0, other.view.recyclerView.getItemDecorationCount());
    }
}
