package app.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.zalvefen.android.Started;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.DeckRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.screens.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ui.home.HomeFragment;

/** Issue 17: on the study screen of the bundled sample deck, a marked span is stored as the card's annotation and a confirmed tap on it deletes it. */
public class StudyAnnotationTest extends DbTestBase {

    @Test
    public void aMarkedSpanIsStoredAndDeletedOnConfirmation() throws Exception {
        MainActivity activity = Started.main(new Intent(Intent.ACTION_MAIN));
        ModuleEntity deck = bg(() -> db().deckDao().findByTitleAndIcon("Sample", "Sample deck"));
        Card card = bg(() -> db().cardDao().findByQuestion("1", deck.getId()));
        ((HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("landing-fragment")).onCollectionSelected(deck);
        QuizController study = null;
        for (int i = 0; i < 3000 && (study == null || study.deck == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            study = (QuizController) activity.getSupportFragmentManager().findFragmentByTag("deck-fragment");
        }
        DeckRecord.ModuleBrief bold = new DeckRecord.ModuleBrief();
        bold.completed = 0;
        bold.total = 1;
        bold.title = "1";
        bold.icon = "type-bold";
        study.onAnswerRecorded(card, bold);
        for (int i = 0; i < 3000 && bg(() -> db().annotationDao().get(card.getId())).isEmpty(); i++) Thread.sleep(10);
        assertEquals(1, bg(() -> db().annotationDao().get(card.getId())).size());

        study.onProgress(card, 0, 1, "1");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 3000 && !bg(() -> db().annotationDao().get(card.getId())).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(bg(() -> db().annotationDao().get(card.getId())).isEmpty());
    }
}
