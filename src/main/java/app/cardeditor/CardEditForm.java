/*
 * Edits one flashcard. The form inflates the card editor layout and loads a Card into its editors
 * and type chips with bindModel. buildModel writes the widgets back into that same Card. The
 * checked chip picks one of four types (0 basic, 1 colors, 2 quiz, 3 note), and onCheckedChanged
 * shows only the panels that type uses. The front and back editors share one Markdown span
 * renderer kept in the ScreenSession, and both the icon buttons and the text-selection menu insert
 * markup through wrapSelection. bindModel must run before the colors chip is picked, because that
 * branch of the chip handler reads and writes the bound model.
 */
package app.cardeditor;

import io.noties.markwon.Markwon;
import app.files.NameSanitizer;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.core.spans.EmphasisSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import app.editor.EditorPresenter;
import io.noties.markwon.editor.handler.EmphasisEditHandler;
import io.noties.markwon.editor.handler.StrongEmphasisEditHandler;
import session.ScreenSession;
import io.noties.markwon.editor.EditHandler;
import io.noties.markwon.editor.MarkwonEditor;
import io.noties.markwon.editor.MarkwonEditorTextWatcher;
import app.work.MultiTaskAdapter;
import spans.CodeSpanPlugin;
import spans.ImagePlugin;
import spans.StrikethroughPlugin;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.style.StrikethroughSpan;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.TooltipCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.Colors;
import com.zalvefen.android.databases.models.Note;
import com.zalvefen.android.databases.models.Quiz;
import com.zalvefen.android.screens.card.edit.Editor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executors;

import org.eu.thedoc.icons.widgets.FontImageButton;

/**
 * Extends the card-editor presenter, whose inherited rootView and listeners fields are set and
 * read here, and supplies the chip group's checked-state callback.
 */
public final class CardEditForm extends app.cardeditor.EditorPresenter implements ChipGroup.OnCheckedStateChangeListener {
    public View root;
    public final EditorPresenter presenter;
    public final Slider answerSlider;
    public final AppCompatTextView darkColorView;
    public final AppCompatTextView lightColorView;
    public final Chip colorsChip;
    public final Editor frontEditor;
    public final Chip basicChip;
    public final TextInputLayout frontLayout;
    public final TextInputLayout backLayout;
    public final Chip quizChip;
    public final LinearLayoutCompat colorsContainer;
    public final Editor backEditor;
    public final Chip noteChip;
    public final Editor noteEditor;
    public final ChipGroup chipGroup;
    public final Editor quizFirst;
    public final Editor quizSecond;
    public final Editor quizThird;
    public final Editor quizFourth;
    public final Editor quizHint;
    public final TextInputLayout noteLayout;
    public final LinearLayoutCompat quizContainer;
    /**
     * Card last passed to bindModel. It stays null until then, and buildModel returns null while
     * it is.
     */
    public Card model;

    public CardEditForm(LayoutInflater layoutInflater, ViewGroup viewGroup, EditorPresenter editorPresenter, ScreenSession screenSession) {

        // Inflated without attaching to the parent (false) and stored both in root and in the
        // inherited rootView.
        rootView = root = layoutInflater.inflate(R.layout.fragment_card_editor, viewGroup, false);

        // The span renderer is built once and then shared through the session
        if (screenSession.spanRenderer == null) {

            Markwon configBuilder = screenSession.createConfig();

            MarkwonEditor.Builder registryBuilder = MarkwonEditor.builder(configBuilder);

            // Keyed by class, so a second put with the same key would replace the first. HashMap
            // iteration order is unspecified, so the handlers must not rely on being registered
            // in a fixed order.
            HashMap<Class<?>, EditHandler> handlers = new HashMap<>(0);
            handlers.put(BlockQuoteSpan.class, new ImagePlugin());
            handlers.put(CodeSpan.class, new CodeSpanPlugin());
            handlers.put(EmphasisSpan.class, new EmphasisEditHandler());
            handlers.put(StrikethroughSpan.class, new StrikethroughPlugin());
            handlers.put(StrongEmphasisSpan.class, new StrongEmphasisEditHandler());

            // Each handler in the map is registered on the builder, so the renderer formats all
            // five span kinds.
            for (EditHandler handler : handlers.values()) {
                registryBuilder.useEditHandler(handler);
            }

            screenSession.spanRenderer = registryBuilder.build();
        }

        // Read from the session rather than the local builder, so later forms reuse the renderer
        // built by the first one.
        MarkwonEditor spanRenderer = screenSession.spanRenderer;

        this.presenter = editorPresenter;
        this.frontLayout = root.findViewById(R.id.front_layout);
        this.frontEditor = root.findViewById(R.id.front_editor);

        // Only the front editor turns line numbers off; the back editor keeps whatever the Editor
        // default is.
        this.frontEditor.lineNumbersEnabled = false;


        // The pre-render watcher computes spans on the given executor and applies them to the
        // editor afterwards. Each editor gets its own cached thread pool.
        frontEditor.addTextChangedListener(
                MarkwonEditorTextWatcher.withPreRender(spanRenderer, Executors.newCachedThreadPool(), frontEditor)
        );

        this.backLayout = root.findViewById(R.id.side_b_layout);
        this.backEditor = root.findViewById(R.id.side_b_editor);

        backEditor.addTextChangedListener(
                MarkwonEditorTextWatcher.withPreRender(spanRenderer, Executors.newCachedThreadPool(), backEditor)
        );

        this.chipGroup = root.findViewById(R.id.card_type_group);
        this.basicChip = root.findViewById(R.id.basic_chip);
        this.colorsChip = root.findViewById(R.id.colors_chip);
        this.quizChip = root.findViewById(R.id.quiz_chip);
        this.noteChip = root.findViewById(R.id.notes_chip);

        this.noteEditor = root.findViewById(R.id.note_side_editor);
        this.noteLayout = root.findViewById(R.id.note_side_layout);
        (this.quizContainer = root.findViewById(R.id.side_quiz_container)).setVisibility(View.GONE);
        this.quizFirst = root.findViewById(R.id.explain_first_editor);
        this.quizSecond = root.findViewById(R.id.explain_second_editor);
        this.quizThird = root.findViewById(R.id.explain_third_editor);
        this.quizFourth = root.findViewById(R.id.explain_fourth_editor);
        this.quizHint = root.findViewById(R.id.hint_editor);
        this.answerSlider = root.findViewById(R.id.slider_answer);
        (this.colorsContainer = root.findViewById(R.id.side_color_container)).setVisibility(View.GONE);
        (this.lightColorView = root.findViewById(R.id.side_color_light)).setOnClickListener(new FormClickListener(this, 0));
        this.darkColorView = root.findViewById(R.id.side_color_dark);
        // The light and dark swatches each get a listener that holds this form.
        darkColorView.setOnClickListener(new FormActionListener(this, 2));

        // Only the front and back editors get the custom selection menu; the note and quiz editors
        // keep the default one.
        backEditor.setCustomSelectionActionModeCallback(new SelectionCallback(backEditor));
        frontEditor.setCustomSelectionActionModeCallback(new SelectionCallback(frontEditor));

        // Each icon button is looked up by its raw id and given a listener that holds this form
        // and an int argument; bindIconButton also sets its tooltip.
        bindIconButton(2131362129, new FormButtonListener(this, 2));
        bindIconButton(2131362132, new FormToolListener(this, 2));
        bindIconButton(2131362140, new FormTapListener(this, 2));
        bindIconButton(2131362137, new FormActionListener(this, 0));
        bindIconButton(2131362130, new FormButtonListener(this, 0));
        bindIconButton(2131362136, new FormToolListener(this, 0));
        bindIconButton(2131362138, new FormTapListener(this, 0));
        bindIconButton(2131362139, new FormClickListener(this, 1));
        bindIconButton(2131362141, new FormActionListener(this, 1));
        bindIconButton(2131362133, new FormButtonListener(this, 1));
        bindIconButton(2131362131, new FormToolListener(this, 1));
        bindIconButton(2131362135, new FormTapListener(this, 1));
        bindIconButton(2131362134, new FormClickListener(this, 2));
    }

    /**
     * Tints the view's end compound drawable with the given colour and keeps the string as the
     * view's tag, which is where buildModel reads colours from. A null view is ignored.
     */
    public static void applyColorTag(TextView textView, String colorValue) {

        if (textView != null) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same drawable.
            Drawable drawable = textView.getCompoundDrawablesRelative()[2].mutate();

            // Color.parseColor throws IllegalArgumentException on an unparsable string. This
            // happens before setTag, so a bad value leaves the old tag in place.
            int value = Color.parseColor(
                    colorValue
            );

            drawable.setTint(value);

            textView.setTag(
                    colorValue
            );
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List<Integer> checkedIds) {

        backLayout.setVisibility(View.VISIBLE);

        frontLayout.setCounterEnabled(false);
        frontLayout.setCounterMaxLength(0);

        colorsContainer.setVisibility(View.GONE);
        quizContainer.setVisibility(View.GONE);
        noteLayout.setVisibility(View.GONE);

        // Reads the group's single checked id instead of checkedIds. With nothing checked this is
        // View.NO_ID, which matches no chip, so the reset basic layout stays.
        int checked = chipGroup.getCheckedChipId();

        if (checked == basicChip.getId()) {
            return;
        }

        if (checked == colorsChip.getId()) {

            backLayout.setVisibility(View.GONE);

            frontLayout.setCounterEnabled(true);
            // Colors and quiz cards show a counter on the front with a maximum of 200.
            frontLayout.setCounterMaxLength(200);

            colorsContainer.setVisibility(View.VISIBLE);

            // A missing colour pair, or one with either side null, is replaced by a fixed default
            // pair. The swatches are tagged from it so buildModel has strings to read.
            if (model.colors == null || model.colors.getDark() == null || model.colors.getLight() == null) {
                model.colors = Colors.fromString(
                        "{\n" +
                                "  \"light\":\"#e3ceb9\",\n" +
                                "  \"dark\": \"#C2185B\"\n" +
                                "}"
                );

                String darkColor = model.colors.getDark();
                applyColorTag(darkColorView, darkColor);

                String lightColor = model.colors.getLight();
                applyColorTag(lightColorView, lightColor);
            } else {
                // A pair bound with another type was never tagged, and buildModel reads the tags.
                applyColorTag(darkColorView, model.colors.getDark());
                applyColorTag(lightColorView, model.colors.getLight());
            }


        } else if (checked == quizChip.getId()) {

            quizContainer.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
            frontLayout.setCounterEnabled(true);
            frontLayout.setCounterMaxLength(200);
            return;
        } else if (checked == noteChip.getId()) {
            noteLayout.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Copies the widgets into the bound Card and returns that same instance. The type code written
     * here matches the cases bindModel reads.
     */
    public final Card buildModel() {

        if (model != null) {

            // Question and answer are always copied, even for colors and quiz cards whose back
            // editor is hidden.
            model.question = frontEditor.getText().toString();
            model.answer = backEditor.getText().toString();

            int checkedId = chipGroup.getCheckedChipId();
            if (checkedId == basicChip.getId()) {
                model.type = 0;
            } else if (checkedId == colorsChip.getId()) {

                model.type = 1;

                // Built from the swatch tags set by applyColorTag, light first and dark second, so
                // a swatch that was never tagged gives a null side.
                Colors colors = new Colors(
                        (String) lightColorView.getTag(),
                        (String) darkColorView.getTag()
                );

                model.colors = colors;
            } else if (checkedId == quizChip.getId()) {


                model.type = 2;

                Quiz quiz = new Quiz();

                quiz.setFirst(quizFirst.getText().toString());
                quiz.setSecond(quizSecond.getText().toString());
                quiz.setThird(quizThird.getText().toString());
                quiz.setFourth(quizFourth.getText().toString());
                quiz.setHint(quizHint.getText().toString());
                // The float slider value is cast to int, which truncates toward zero; for example
                // 3.0f is stored as 3.
                quiz.setAnswer((int) answerSlider.getValue());

                model.quiz = quiz;
            } else if (checkedId == noteChip.getId()) {

                model.type = 3;

                Note note = new Note();

                note.setHint(noteEditor.getText().toString());

                model.note = note;
            }

            // Fields that belong to the other types are left as they were. A card switched from
            // quiz to basic still carries its old quiz.
            return model;
        }

        return null;
    }

    /**
     * Puts the same marker on both sides of the selection in the focused editor. The back editor
     * is checked first, and nothing happens when neither front nor back has focus.
     */
    public final void surroundFocused(String prefix) {
        if (backEditor.isFocused()) {
            wrapSelection(backEditor, prefix, prefix);
            return;
        }

        if (frontEditor.isFocused()) {
            wrapSelection(frontEditor, prefix, prefix);
        }
    }

    /**
     * Same as surroundFocused, but with separate opening and closing markers.
     */
    public void wrapFocused(String prefix, String suffix) {
        if (backEditor.isFocused()) {
            wrapSelection(backEditor, prefix, suffix);
            return;
        }

        if (frontEditor.isFocused()) {
            wrapSelection(frontEditor, prefix, suffix);
        }

    }

    /**
     * Replaces the selected range with the text built by MultiTaskAdapter.concat from prefix,
     * selection and suffix, then moves the caret. Nothing happens when the editor has no Editable.
     */
    public static void wrapSelection(Editor editText, String prefix, String suffix) {
        Editable editable = editText.getText();

        if (editable == null) return;

        int[] selection = NameSanitizer.selectionRange(editText);

        // A negative start is clamped to zero before it is used as the replace start and the caret
        // base.
        selection[0] = Math.max(selection[0], 0);

        String selectedText = NameSanitizer.selectedText(editText);

        String replacement = MultiTaskAdapter.concat(prefix, selectedText, suffix);

        editable.replace(selection[0], selection[1], replacement);

        // With an empty selection at 4 and prefix "**", the caret goes to 4 + 2 = 6, just past the
        // prefix. With a selection, it goes past the whole replacement: for example, start 4 plus
        // a length of 7 gives 11.
        if (selectedText.isEmpty()) {
            editText.setSelection(selection[0] + prefix.length());
        } else {
            editText.setSelection(selection[0] + replacement.length());
        }
    }

    /**
     * Expects the id to resolve to a FontImageButton in root. Its content description becomes the
     * tooltip before the click listener is attached.
     */
    public final void bindIconButton(int id, View.OnClickListener listener) {
        FontImageButton button = root.findViewById(id);
        TooltipCompat.setTooltipText(button, button.getContentDescription());
        button.setOnClickListener(listener);
    }

    /**
     * Forwards the flag unchanged to the presenter's progress indicator.
     */
    public void notifyEdited(boolean dirty) {
        presenter.setProgressVisible(dirty);
    }

    /**
     * Fills the form from a Card and checks the chip for its type. The model is stored first, so
     * any handler that reads model during the chip change finds this card. A type outside 0 to 3
     * fills only front and back and checks no chip here.
     */
    public void bindModel(Card card) {

        this.model = card;

        String front = card.question;
        this.frontEditor.setText(front);

        String back = card.answer;
        this.backEditor.setText(back);

        int caseV = card.type;

        switch (caseV) {
            case 0:
                this.chipGroup.check(this.basicChip.getId());
                break;
            case 1:

                this.chipGroup.check(this.colorsChip.getId());

                // Same default pair as in onCheckedChanged. It is written into the card itself, so
                // a later buildModel sees it even if the swatches are never touched.
                if (model.colors == null || model.colors.getDark() == null || model.colors.getLight() == null) {
                    model.colors = Colors.fromString(
                            "{\n" +
                                    "  \"light\":\"#e3ceb9\",\n" +
                                    "  \"dark\": \"#C2185B\"\n" +
                                    "}"
                    );
                }

                String darkColor = model.colors.getDark();
                applyColorTag(darkColorView, darkColor);

                String lightColor = model.colors.getLight();
                applyColorTag(lightColorView, lightColor);

                break;
            case 3:

                this.chipGroup.check(this.noteChip.getId());

                // The note editor is only set when a hint exists. Otherwise it keeps the text from
                // any earlier binding.
                if (model.note != null && model.note.getHint() != null) {

                    String hint = model.note.getHint();

                    this.noteEditor.setText(hint);
                }

                break;
            case 2:

                this.chipGroup.check(this.quizChip.getId());

                Quiz quiz = card.quiz;

                if (quiz != null) {
                    this.quizFirst.setText(quiz.getFirst());
                    this.quizSecond.setText(quiz.getSecond());
                    this.quizThird.setText(quiz.getThird());
                    this.quizFourth.setText(quiz.getFourth());
                    this.quizHint.setText(quiz.getHint());
                    float answer = quiz.getAnswer();

                    // A stored answer of 0 is shown as 1, and buildModel would then save 1 back
                    // into the quiz.
                    if (answer == 0) {
                        answer = 1;
                    }

                    this.answerSlider.setValue(answer);
                }

                break;
        }
    }

    /**
     * Selection menu for one editor, adding markup items and a look-up item that hands the
     * selected text to the presenter's listeners.
     */
    public final class SelectionCallback implements ActionMode.Callback {
        public final Editor editor;

        public SelectionCallback(Editor editor) {
            this.editor = editor;
        }

        @Override
        public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int itemId = menuItem.getItemId();

            // Taken before any wrapping, so look-up listeners get the original selection without
            // markers.
            String selectedText = NameSanitizer.selectedText(editor);

            if (itemId == R.id.action_bold) {
                wrapSelection(editor, "**", "**");
            } else if (itemId == R.id.action_italic) {
                wrapSelection(editor, "*", "*");
            } else if (itemId == R.id.action_underline) {
                wrapSelection(editor, "<u>", "</u>");
            } else if (itemId == R.id.action_google_search) {
                wrapSelection(editor, "==", "==");
            } else if (itemId == R.id.action_text_look_up) {
                // The menu is closed before listeners run, and the editor text is left unchanged
                // for this item.
                actionMode.finish();

                Set<EditorListener> set = listeners;

                // Listeners are iterated through an unmodifiable view, so removing one through
                // this iterator throws UnsupportedOperationException.
                Iterator<EditorListener> iterator = Collections.unmodifiableSet(set).iterator();

                while (iterator.hasNext()) {
                    EditorListener next = iterator.next();
                    next.onTextSelected(selectedText);
                }

            } else {
                // Returning false leaves any other item for the system to handle.
                return false;
            }

            return true;
        }

        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {

            // The fourth argument sets the order, so the items appear as Look Up, Highlight, Bold,
            // Italics, Underline. Returning true lets the action mode start.
            menu.add(0, R.id.action_text_look_up, 0, "Look Up");
            menu.add(0, R.id.action_google_search, 1, "Highlight");
            menu.add(0, R.id.action_bold, 2, "Bold");
            menu.add(0, R.id.action_italic, 3, "Italics");
            menu.add(0, R.id.action_underline, 4, "Underline");

            return true;
        }

        @Override
        public final void onDestroyActionMode(ActionMode actionMode) {
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false reports that the menu was not changed on prepare.
            return false;
        }
    }
}
