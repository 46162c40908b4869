/*
 * Drives the card editor end to end under Robolectric. Before each test, a temporary folder is
 * named as Firestore's data folder and a user record with the super-user role is written for the
 * account that then signs in. The main activity then starts and home's first deck opens on the
 * study screen. Each test opens the editor through the study screen's bottom bar and acts on the
 * editor form's views, menus and dialogs. It then checks the result in the card DAO, the study
 * adapter, toasts or the text's spans. A dictionary stub server, started once for the class,
 * answers the Look Up tests.
 */
package app.cardeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.preference.SwitchPreferenceCompat;

import app.dictionary.WordDefinitionDialog;
import app.study.DeckFragment;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalvefen.android.R;
import com.zalvefen.android.Started;
import com.zalvefen.android.databases.DbTestBase;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.screens.MainActivity;
import com.zalvefen.android.screens.card.edit.Editor;

import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.core.spans.EmphasisSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import servers.DictionaryServer;
import settings.CardSettingsFragment;
import settings.SettingsFragment;
import ui.home.HomeFragment;

/**
 * The card editor from the study screen of the bundled Sample deck, opened by a
 * signed-in user whose stored role is super-user (the role that may edit any deck).
 */
public class CardEditorJobsTest extends DbTestBase {
    /**
     * A new folder for each test; openStudy hands its path to Firestore, so no test reads data
     * another test wrote there.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    static DictionaryServer dictionary;
    MainActivity activity;
    /**
     * Assigned inside the await condition of studyFromHome, since the fragment only exists once
     * the tap's transaction has run; reassigned whenever a test opens the deck again.
     */
    DeckFragment study;

    @BeforeClass
    public static void startDictionary() throws Exception {
        dictionary = DictionaryServer.start(new File("stubs/data/dictionary.json"), 0);
    }

    @AfterClass
    public static void stopDictionary() {
        dictionary.stop();
    }


    @Before
    public void openStudy() throws Exception {
        // Named before any Firestore call in this method, so the role record below lands in this
        // test's folder; signOut clears the property again.
        System.setProperty(FirebaseFirestore.DIR_PROPERTY, dir.getRoot().getPath());
        // The record is keyed by the same email the sign-in below uses, which is how home's
        // current user comes to report isSuperUser in studyFromHome.
        FirebaseFirestore.getInstance().collection("users").document("ed@example.org").set(Collections.singletonMap("role", "super-user"));
        FirebaseAuth.getInstance().signInForTest("ed@example.org", "Ed", null);
        activity = Started.main(new Intent(Intent.ACTION_MAIN));
        studyFromHome();
    }

    /** The first deck of home's tag list, opened as the user taps it. */
    void studyFromHome() throws Exception {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("landing-fragment");
        // All three must hold before the tap: a deck to tap, a loaded user, and that user's
        // super-user role, so the study screen opens for a super-user.
        await(() -> home.homeView.tagAdapter.getItemCount() > 0 && home.currentUser != null && home.currentUser.isSuperUser());
        home.homeView.onDeckClick((ModuleEntity) home.homeView.tagAdapter.snapshot().get(0));
        // Besides existing, the fragment must be resumed and show exactly one card, the Sample
        // deck's; the add test relies on that count when it waits for 2.
        await(() -> (study = (DeckFragment) activity.getSupportFragmentManager().findFragmentByTag("deck-fragment")) != null && study.isResumed()
                && study.studyView.adapter.getItemCount() == 1);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        // Cleared so the next test's openStudy sets its own folder.
        System.clearProperty(FirebaseFirestore.DIR_PROPERTY);
    }

    /** The study screen's bottom-bar item (edit or add), then the editor once its card is bound. */
    CardEditForm open(int item) throws Exception {
        // The item must be visible, as a real tap would need, before it is performed through the
        // bar's menu.
        assertTrue(((BottomAppBar) study.studyView.rootView.findViewById(R.id.bar)).getMenu().findItem(item).isVisible());
        ((BottomAppBar) study.studyView.rootView.findViewById(R.id.bar)).getMenu().performIdentifierAction(item, 0);
        FragmentManager fm = activity.getSupportFragmentManager();
        // A one-element array lets the await lambda hand back the fragment it finds.
        CardEditorFragment[] editor = new CardEditorFragment[1];
        // Waits past the fragment's arrival until its form has a card model bound, the state both
        // edit and add reach before a test touches the form.
        await(() -> (editor[0] = (CardEditorFragment) fm.findFragmentByTag("card-editor-fragment")) != null && editor[0].editorView.model != null);
        return editor[0].editorView;
    }

    static String toast() {
        // Idled first so a toast posted to the main looper has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** The selection menu the editor hands to the platform, as it shows over a selection. */
    static ActionMode select(Editor editor, String text, int start, int end) {
        editor.setText(text);
        editor.requestFocus();
        editor.setSelection(start, end);
        // The editor's own selection callback starts the mode, so the returned menu holds the
        // app's items; for "say hola" with 4 and 8 the selection is "hola".
        return editor.startActionMode(editor.getCustomSelectionActionModeCallback());
    }

    @Test
    public void anExistingCardIsEditedAndSaved() throws Exception {
        CardEditForm form = open(R.id.edit);
        assertEquals("Sample card", form.backEditor.getText().toString());
        form.backEditor.setText("An edited card");
        // Saving goes through the activity's options menu, not the bottom bar.
        shadowOf(activity).clickMenuItem(R.id.save_card);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment") == null);
        await(() -> study.studyView.getCurrentCard() != null && study.studyView.getCurrentCard().answer.equals("An edited card"));
    }

    /** Card ids with a gap (a card deleted): a new card gets a row of its own, not the id one past the card count. */
    @Test
    public void aNewCardAfterADeletionReplacesNoCard() throws Exception {
        Card kept = new Card();
        kept.deckId = study.deck.getId();
        kept.question = "kept";
        // With n stored cards, kept takes id n + 2; once inserted the count is n + 1 and that id
        // is already taken. With one card stored, kept gets id 3 and the count becomes 2, so an id
        // of count + 1 would be 3, kept's own.
        kept.setId(bg(() -> db().cardDao().countAllCards()) + 2);
        bg(() -> db().cardDao().insert(kept));
        CardEditForm form = open(R.id.add);
        form.frontEditor.setText("new");
        form.backEditor.setText("card");
        shadowOf(activity).clickMenuItem(R.id.save_card);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment") == null);
        // Both questions must be found in the deck after the save, so the new card did not take
        // kept's row.
        assertTrue(holds(() -> db().cardDao().existsByQuestionAndDeck("kept", kept.deckId)));
        assertTrue(holds(() -> db().cardDao().existsByQuestionAndDeck("new", kept.deckId)));
    }

    /** Colours and quiz hide the back and keep the front to 200 characters; the quiz answer is the slider's. */
    @Test
    public void chipsShapeTheCardAndQuizTakesTheSliderAnswer() throws Exception {
        CardEditForm form = open(R.id.add);
        // Note shows its layout and Basic hides it again; Colours then hides the back and shows
        // the colour views.
        form.noteChip.setChecked(true);
        assertEquals(View.VISIBLE, form.noteLayout.getVisibility());
        form.basicChip.setChecked(true);
        assertEquals(View.GONE, form.noteLayout.getVisibility());
        form.colorsChip.setChecked(true);
        assertEquals(View.GONE, form.backLayout.getVisibility());
        assertEquals(View.VISIBLE, form.colorsContainer.getVisibility());
        // 201 characters, one past the limit, so the save is refused with a toast and the editor
        // stays.
        form.frontEditor.setText("x".repeat(201));
        shadowOf(activity).clickMenuItem(R.id.save_card);
        assertEquals("Words in summary should be less than 200", toast());
        // The front still holds 201 characters, so under Quiz the save is refused with the
        // question's own message.
        form.quizChip.setChecked(true);
        assertEquals(View.VISIBLE, form.quizContainer.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.save_card);
        assertEquals("Words in question should be less than 200", toast());
        // A short question, a third option of 3 and the slider at 3 let the save go through.
        form.frontEditor.setText("2 + 1");
        form.quizThird.setText("3");
        form.answerSlider.setValue(3);
        shadowOf(activity).clickMenuItem(R.id.save_card);
        // Two items: the Sample card at position 0 and the new quiz card at 1, stored with type 2
        // and the slider's value as its answer.
        await(() -> study.studyView.adapter.getItemCount() == 2);
        Card quiz = study.studyView.adapter.getItem(1);
        assertEquals(2, quiz.type);
        assertEquals(3, quiz.quiz.getAnswer());
    }

    /** A colour pair that a card kept while saved as a basic card is saved again when it becomes a colour card. */
    @Test
    public void aColourPairKeptUnderAnotherTypeIsSavedAgain() throws Exception {
        // Three rounds on the same card: colour (1), basic (0), colour again; each round opens the
        // editor on the current card, sets the chip and saves.
        for (int type : new int[] {1, 0, 1}) {
            CardEditForm form = open(R.id.edit);
            (type == 1 ? form.colorsChip : form.basicChip).setChecked(true);
            shadowOf(activity).clickMenuItem(R.id.save_card);
            // A round ends when the editor has closed and the current card has the round's type,
            // so the next round opens on the saved card.
            await(() -> activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment") == null
                    && study.studyView.getCurrentCard() != null && study.studyView.getCurrentCard().type == type);
        }
        // No swatch is picked in any round, so this dark colour is the pair stored by the first
        // colour save and kept through the basic one.
        assertEquals("#C2185B", study.studyView.getCurrentCard().colors.getDark());
    }

    /** The 13 buttons: ten wrap the cursor of the focused side, two move it, and undo/redo replay the last wrap. */
    @Test
    public void theFormattingButtonsEditTheFocusedSide() throws Exception {
        CardEditForm form = open(R.id.add);
        // Focus decides which side the buttons write to; the front must stay empty.
        form.backEditor.requestFocus();
        // Nine wrap buttons in order; each inserts its pair at the cursor and leaves the cursor
        // between them, so each next pair nests inside the one before, code block outermost and
        // underline innermost.
        for (int id : new int[] {R.id.format_code_block, R.id.format_bold, R.id.format_italic, R.id.format_strike, R.id.format_highlight,
                R.id.format_spoiler, R.id.format_sub, R.id.format_sup, R.id.format_underline}) {
            form.root.findViewById(id).performClick();
        }
        String wrapped = "```\n***~~==>!<sub><sup><u></u></sup></sub>!<==~~***\n```";
        assertEquals(wrapped, form.backEditor.getText().toString());
        // The cursor rests inside the last pair, right before </u>; cursor start then moves it to
        // 0 and cursor end to the text's length.
        assertEquals(wrapped.indexOf("</u>"), form.backEditor.getSelectionStart());
        form.root.findViewById(R.id.format_cursor_start).performClick();
        assertEquals(0, form.backEditor.getSelectionStart());
        form.root.findViewById(R.id.format_cursor_end).performClick();
        assertEquals(wrapped.length(), form.backEditor.getSelectionStart());
        // Undo removes only the last wrap, the empty underline pair, and redo puts it back.
        form.root.findViewById(R.id.format_undo).performClick();
        assertEquals(wrapped.replace("<u></u>", ""), form.backEditor.getText().toString());
        form.root.findViewById(R.id.format_redo).performClick();
        assertEquals(wrapped, form.backEditor.getText().toString());
        assertEquals("", form.frontEditor.getText().toString());
    }

    /** Each colour view opens its own grid; the picked swatch becomes the view's colour. */
    @Test
    public void lightAndDarkPickersOfferTheirGrids() throws Exception {
        CardEditForm form = open(R.id.add);
        form.colorsChip.setChecked(true);
        // Index 0 is the light grid and 1 the dark one, matching the order of the views below.
        String[][] grids = {activity.getResources().getStringArray(R.array.color_light_grid), activity.getResources().getStringArray(R.array.color_dark_grid)};
        TextView[] views = {form.lightColorView, form.darkColorView};
        for (int i = 0; i < 2; i++) {
            views[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The grid is the first child of the dialog's custom frame and has one child per
            // colour in the array.
            ViewGroup grid = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
            assertEquals(grids[i].length, grid.getChildCount());
            // The third swatch; the view's tag then holds that colour string in upper case.
            grid.getChildAt(2).performClick();
            assertEquals(grids[i][2].toUpperCase(), views[i].getTag());
        }
    }

    /** Highlight, bold, italics and underline of the selection menu wrap the selected word. */
    @Test
    public void theSelectionMenuWrapsTheSelection() throws Exception {
        CardEditForm form = open(R.id.add);
        // Paired by index with the results: the item under action_google_search is the one
        // expected to give the == highlight.
        int[] items = {R.id.action_google_search, R.id.action_bold, R.id.action_italic, R.id.action_underline};
        String[] results = {"say ==hola==", "say **hola**", "say *hola*", "say <u>hola</u>"};
        for (int i = 0; i < items.length; i++) {
            // The text is set again each round, so each result wraps "hola" (indexes 4 to 8) only
            // once.
            ActionMode mode = select(form.frontEditor, "say hola", 4, 8);
            mode.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(results[i], form.frontEditor.getText().toString());
        }
    }

    /** Save & next stores the card and starts a blank one; clear asks first; an empty card is refused. */
    @Test
    public void saveAndNextThenClearThenEmptyRefused() throws Exception {
        CardEditForm form = open(R.id.add);
        // Kept to tell when save and next has bound a fresh card.
        Card first = form.model;
        form.frontEditor.setText("hola");
        form.backEditor.setText("hello");
        shadowOf(activity).clickMenuItem(R.id.next_card);
        await(() -> form.model != first);
        assertEquals("", form.frontEditor.getText().toString());
        // Save and next has stored the first card: its question is found in the study deck while
        // the new model's front is empty.
        assertTrue(bg(() -> db().cardDao().existsByQuestionAndDeck("hola", study.deck.getId())));
        Card second = form.model;
        form.frontEditor.setText("adios");
        // Clear only asks: after idling, the same model is still bound until the dialog's positive
        // button is pressed.
        shadowOf(activity).clickMenuItem(R.id.clear_card);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.model == second);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> form.model != second);
        assertEquals("", form.frontEditor.getText().toString());
        // The cleared card is empty, so save is refused with a toast and the editor fragment
        // stays.
        shadowOf(activity).clickMenuItem(R.id.save_card);
        assertEquals("Can't save empty card", toast());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment") == null);
    }

    /** Look Up on a known word shows its parts of speech, italic definitions and examples. */
    @Test
    public void lookUpShowsTheDefinition() throws Exception {
        CardEditForm form = open(R.id.add);
        // Look Up on "hello", indexes 0 to 5 of the back's text.
        select(form.backEditor, "hello world", 0, 5).getMenu().performIdentifierAction(R.id.action_text_look_up, 0);
        shadowOf(Looper.getMainLooper()).idle();
        CardEditorFragment editor = (CardEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment");
        // The dialog is a child of the editor fragment, found by its tag in the child fragment
        // manager.
        WordDefinitionDialog dialog = (WordDefinitionDialog) editor.getChildFragmentManager().findFragmentByTag("dictionary-dialog-fragment");
        // The definition comes from the dictionary stub, so the test waits for text before reading
        // it.
        await(() -> dialog.definitionView.getText().length() > 0);
        String text = dialog.definitionView.getText().toString();
        // The text is the assertion's message, so a failure shows what the dialog held.
        assertTrue(text, text.contains("exclamation") && text.contains("noun") && text.contains("Example: hello there, Katie!"));
        Spanned html = (Spanned) dialog.definitionView.getText();
        // The first character of the definition line must carry an italic StyleSpan.
        int at = text.indexOf("Used as a greeting");
        assertEquals(android.graphics.Typeface.ITALIC, html.getSpans(at, at + 1, StyleSpan.class)[0].getStyle());
    }

    /** A word the dictionary lacks closes the dialog and offers a retry that looks it up again. */
    @Test
    public void anUnknownWordOffersARetry() throws Exception {
        CardEditForm form = open(R.id.add);
        select(form.backEditor, "qwertyuiop", 0, 10).getMenu().performIdentifierAction(R.id.action_text_look_up, 0);
        FragmentManager fm = ((CardEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("card-editor-fragment")).getChildFragmentManager();
        // Runs the pending add now, so the dialog is found before it closes itself.
        fm.executePendingTransactions();
        assertNotNull(fm.findFragmentByTag("dictionary-dialog-fragment"));
        // The dialog closes once the lookup fails, and a snackbar in the activity's window offers
        // Retry.
        await(() -> fm.findFragmentByTag("dictionary-dialog-fragment") == null);
        TextView retry = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
        fm.executePendingTransactions();
        // Retry shows a new dialog whose arguments hold the same word.
        assertEquals("qwertyuiop", fm.findFragmentByTag("dictionary-dialog-fragment").requireArguments().getString("args-word"));
    }

    /**
     * The text under the first span of the type that getSpans returns, or null when there is none;
     * for "**bold**" under StrongEmphasisSpan it gives the word with its four markers.
     */
    static String covered(Spanned text, Class<?> type) {
        Object[] spans = text.getSpans(0, text.length(), type);
        return spans.length == 0 ? null : text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
    }

    /** Typed markdown is restyled in place by the app's edit handlers and Markwon's emphasis ones. */
    @Test
    public void typedMarkdownIsHighlightedLive() throws Exception {
        CardEditForm form = open(R.id.add);
        form.backEditor.setText("~~old~~ `code` **bold** *it*\n\n> quoted");
        Spanned text = form.backEditor.getText();
        // The spans follow setText, so the test waits for the block quote span before reading any
        // span.
        await(() -> covered(text, BlockQuoteSpan.class) != null);
        assertEquals("~~old~~", covered(text, StrikethroughSpan.class));
        assertEquals("`code`", covered(text, CodeSpan.class));
        assertEquals("**bold**", covered(text, StrongEmphasisSpan.class));
        assertEquals("*it*", covered(text, EmphasisSpan.class));
        // Only the start of the quoted span is checked, not its end.
        assertTrue(covered(text, BlockQuoteSpan.class).startsWith("> quot"));
    }

    /** Settings, Card settings: the line-number switch on, the editor widens its left padding to draw them. */
    @Test
    public void lineNumbersFollowTheSetting() throws Exception {
        activity.bottomNav.setSelectedItemId(R.id.fragment_settings);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("settings-fragment");
        // The Card settings preference is clicked as the tree would be on a tap, which shows the
        // card settings fragment.
        settings.onPreferenceTreeClick(settings.findPreference(activity.getString(R.string.settings_key_card_settings)));
        shadowOf(Looper.getMainLooper()).idle();
        CardSettingsFragment cards = (CardSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("card-settings-fragment");
        SwitchPreferenceCompat lines = cards.findPreference(activity.getString(R.string.show_line_info_user_pref_id));
        lines.performClick();
        assertTrue(lines.isChecked());
        activity.bottomNav.setSelectedItemId(R.id.fragment_home);
        shadowOf(Looper.getMainLooper()).idle();
        // The Sample deck is opened again after returning home, so study points at the new study
        // screen.
        studyFromHome();
        Editor front = open(R.id.add).frontEditor;
        front.setText("one\ntwo");
        // Drawn once into a 400 by 400 offscreen bitmap before the padding is read.
        front.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertTrue(front.basePaddingLeft > 0);
        // With the setting on, the left padding is twice the editor's base padding.
        assertEquals(2 * front.basePaddingLeft, front.getPaddingLeft());
    }

    /** Paste drops the clipboard's styling. */
    @Test
    public void pasteIsPlainText() throws Exception {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newHtmlText("card", "bold", "<b>bold</b>"));
        Editor back = open(R.id.add).backEditor;
        back.requestFocus();
        // Paste goes through the platform's text context menu item, as a menu tap would.
        back.onTextContextMenuItem(android.R.id.paste);
        assertEquals("bold", back.getText().toString());
        // No StyleSpan covers the four pasted characters, though the clip's HTML made them bold.
        assertEquals(0, back.getText().getSpans(0, 4, StyleSpan.class).length);
    }
}
