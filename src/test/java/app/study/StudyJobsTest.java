package app.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.cardeditor.CardEditorFragment;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.Card;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Issue 10: the study screen's jobs from the app's start. */
public class StudyJobsTest extends StudyTestBase {

    void menu(int id) {
        ((BottomAppBar) study.views.rootView.findViewById(R.id.bar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opened at a card (as the card browser opens a found card), the pager shows that card. */
    @Test
    public void opensAtTheGivenCard() throws Exception {
        open(false, 2, card(0, "Nucleus?", "a"), card(0, "Ribosome?", "b"), card(0, "Vacuole?", "c"));
        await(() -> study.views.pager.getCurrentItem() == 2);
        assertEquals("Vacuole?", study.views.getCurrentCard().question);
    }

    @Test
    public void anEmptyDeckShowsTheAddHint() throws Exception {
        open(false, -1);
        await(() -> study.views.emptyView.getVisibility() == View.VISIBLE);
    }

    /** Star stores the bookmark, share sends both sides, read speaks the answer and a second tap stops it, fullscreen hides the toolbar. */
    @Test
    public void menuBookmarksSharesReadsAloudAndGoesFullscreen() throws Exception {
        Card card = card(0, "Nucleus?", "the control centre");
        open(false, -1, card);
        assertFalse(study.views.addItem.isVisible()); // a free user edits no deck
        menu(R.id.star);
        await(() -> { try { return bg(() -> db().cardDao().getCardById(card.getId()).bookmark); } catch (Exception e) { throw new RuntimeException(e); } });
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
        await(() -> study.views.pager.getCurrentItem() == 1);
        assertTrue(study.views.deleteItem.isVisible());
        menu(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> { try { return bg(() -> db().cardDao().getCardById(gone.getId())) == null; } catch (Exception e) { throw new RuntimeException(e); } });
        await(() -> study.views.adapter.getItemCount() == 1);
        menu(R.id.edit);
        CardEditorFragment editor = (CardEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment");
        assertEquals(kept.getId(), editor.requireArguments().getInt("card-id"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> study.isResumed());
        menu(R.id.add);
        editor = (CardEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment");
        assertEquals(-1, editor.requireArguments().getInt("card-id"));
    }
}
