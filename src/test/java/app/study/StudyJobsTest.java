package app.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.cardeditor.CardEditorFragment;
import app.dictionary.WordDefinitionDialog;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.widgets.AnnotationClickSpan;
import com.zalvefen.android.widgets.CustomTextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import servers.DictionaryServer;

/** The study screen's jobs from the app's start. */
public class StudyJobsTest extends StudyTestBase {

    void menu(int id) {
        ((BottomAppBar) study.studyView.rootView.findViewById(R.id.bar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opened at a card (as the card browser opens a found card), the pager shows that card. */
    @Test
    public void opensAtTheGivenCard() throws Exception {
        open(false, 2, card(0, "Nucleus?", "a"), card(0, "Ribosome?", "b"), card(0, "Vacuole?", "c"));
        await(() -> study.studyView.pager.getCurrentItem() == 2);
        assertEquals("Vacuole?", study.studyView.getCurrentCard().question);
    }

    /** A deck without cards shows the hint to add some. */
    @Test
    public void anEmptyDeckShowsTheAddHint() throws Exception {
        open(false, -1);
        await(() -> study.studyView.emptyView.getVisibility() == View.VISIBLE);
    }

    /** Star stores the bookmark, share sends both sides, read speaks the answer and a second tap stops it, fullscreen hides the toolbar. */
    @Test
    public void menuBookmarksSharesReadsAloudAndGoesFullscreen() throws Exception {
        Card card = card(0, "Nucleus?", "the control centre");
        open(false, -1, card);
        assertFalse(study.studyView.addItem.isVisible()); // a free user edits no deck
        menu(R.id.star);
        await(() -> holds(() -> db().cardDao().getCardById(card.getId()).bookmark));
        menu(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Nucleus?\n\nthe control centre", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        menu(R.id.read);
        ShadowTextToSpeech tts = shadowOf(study.textToSpeech);
        assertEquals("the control centre", tts.getLastSpokenText());
        tts.getUtteranceProgressListener().onStart("card"); // the engine is still speaking
        menu(R.id.read);
        assertTrue(tts.isStopped());
        menu(R.id.fullscreen);
        assertEquals(View.GONE, activity.toolbar.getVisibility());
    }

    /** The owner of the deck may delete a card after confirming, edit it and add one in the card editor. */
    @Test
    public void ownerDeletesEditsAndAddsCards() throws Exception {
        Card kept = card(0, "Nucleus?", "a");
        Card gone = card(0, "Ribosome?", "b");
        open(true, 1, kept, gone);
        await(() -> study.studyView.pager.getCurrentItem() == 1);
        assertTrue(study.studyView.deleteItem.isVisible());
        menu(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> holds(() -> db().cardDao().getCardById(gone.getId()) == null));
        await(() -> study.studyView.adapter.getItemCount() == 1);
        menu(R.id.edit);
        CardEditorFragment editor = (CardEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment");
        assertEquals(kept.getId(), editor.requireArguments().getInt("card-id"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> study.isResumed());
        menu(R.id.add);
        editor = (CardEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment");
        assertEquals(-1, editor.requireArguments().getInt("card-id"));
    }

    ActionMode select(CustomTextView text, int start, int end) {
        Selection.setSelection((Spannable) text.getText(), start, end);
        return text.startActionMode(text.getCustomSelectionActionModeCallback());
    }

    /** The card's stored annotations (a database read: run it through bg or holds). */
    List<DeckRecord> annotations(Card card) {
        return db().annotationDao().get(card.getId());
    }

    static AnnotationClickSpan[] marks(CustomTextView text) {
        return ((Spanned) text.getText()).getSpans(0, text.length(), AnnotationClickSpan.class);
    }

    /** Selected text is looked up, translated, spoken or highlighted in a picked colour; copy, share and select all are left to the text view. */
    @Test
    public void selectionMenuActs() throws Exception {
        Card card = card(0, "Cell", "hello world");
        open(true, -1, card);
        CustomTextView back = ((ImageViewHolder) page(0)).subtitle;
        select(back, 6, 11).getMenu().performIdentifierAction(R.id.speakSelection, 0);
        assertEquals("world", shadowOf(study.textToSpeech).getLastSpokenText());
        select(back, 6, 11).getMenu().performIdentifierAction(R.id.translate, 0);
        assertEquals("world", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        DictionaryServer server = DictionaryServer.start(new File("stubs/data/dictionary.json"), 0);
        select(back, 0, 5).getMenu().performIdentifierAction(R.id.lookup, 0);
        shadowOf(Looper.getMainLooper()).idle();
        WordDefinitionDialog dialog = (WordDefinitionDialog) study.getChildFragmentManager().findFragmentByTag("dictionary-dialog-fragment");
        await(() -> dialog.definitionView.getText().toString().contains("hello there, Katie!"));
        server.stop();
        ActionMode mode = select(back, 0, 5);
        for (int id : new int[] {android.R.id.copy, android.R.id.shareText, android.R.id.selectAll}) {
            assertFalse(((ImageViewHolder) page(0)).selectionCallback.onActionItemClicked(mode, mode.getMenu().findItem(id)));
        }
        mode.getMenu().performIdentifierAction(R.id.highlight, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        grid.getChildAt(0).performClick();
        await(() -> holds(() -> annotations(card).size() == 1));
        assertTrue(bg(() -> annotations(card)).get(0).annotation.contains("\"icon\":\"type-highlight\""));
    }

    /** Bold saves an annotation; the card then shows it, and a tap on it offers to delete it. */
    @Test
    public void boldSavesAnAnnotationThatATapDeletes() throws Exception {
        Card card = card(0, "Cell", "hello world");
        open(true, -1, card);
        select(((ImageViewHolder) page(0)).subtitle, 0, 5).getMenu().performIdentifierAction(R.id.bold, 0);
        await(() -> holder(0) != null && marks(((ImageViewHolder) holder(0)).subtitle).length == 1); // the card is shown again with it
        CustomTextView back = ((ImageViewHolder) holder(0)).subtitle;
        marks(back)[0].onClick(back);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> holds(() -> annotations(card).isEmpty()));
    }
}
