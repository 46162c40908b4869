package app.cardeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.norsaren.DeckViewModel;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.screens.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Issue 11: the card editor on a new card; what is typed is saved into the selected deck. */
public class CardEditorTest extends DbTestBase {

    @Test
    public void aNewCardTypedInTheEditorIsSaved() throws Exception {
        ModuleEntity deck = new ModuleEntity();
        deck.title = "Spanish";
        deck.collection = "Verbs";
        int deckId = (int) (long) bg(() -> db().deckDao().insert(deck));
        deck.setId(deckId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new ViewModelProvider(activity).get(DeckViewModel.class).select(deck);
        // As the study screen's add (QuizController.openEditor(-1)) opens it; the study screen can't open yet.
        CardEditorFragment editor = new CardEditorFragment();
        Bundle args = new Bundle();
        args.putInt("card-id", -1);
        editor.setArguments(args);
        activity.getComponent().getRequestQueue().fragmentHost.pushFragment(editor, "card-editor-fragment");
        shadowOf(Looper.getMainLooper()).idle();
        editor.editorView.frontEditor.setText("hablar");
        editor.editorView.backEditor.setText("to speak");
        editor.onMenuItemSelected(new RoboMenuItem(R.id.save_card));
        boolean saved = false;
        for (int i = 0; i < 3000 && !saved; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            saved = bg(() -> db().cardDao().existsByQuestionAndDeck("hablar", deckId));
        }
        assertTrue(saved);
    }
}
