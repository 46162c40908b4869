/*
 * Tests two editing widgets. An AnnotationWatcher is attached to a CustomTextView, and setting the
 * text should lay the card's stored annotation as one clickable span; tapping that span reports
 * its range and text to the view's listener. The Editor records each text change in its
 * lineNumberHelper's undo history; once the position is rewound, a new edit drops the entries
 * after that point.
 */
package com.zalvefen.android.study;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.view.ContextThemeWrapper;

import app.cardeditor.UndoManager;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.screens.card.edit.Editor;
import com.zalvefen.android.widgets.AnnotationClickSpan;
import com.zalvefen.android.widgets.AnnotationWatcher;
import com.zalvefen.android.widgets.CustomTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyEditorTest {

    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** A card's stored annotation is laid on its text once, and a tap on it reports its range. */
    @Test
    public void annotationIsAppliedAndTapReportsIt() {
        CustomTextView view = new CustomTextView(context, null);
        List<String> taps = new ArrayList<>();
        // Each tap is recorded as "start-end:text".
        view.setListener((start, end, text) -> taps.add(start + "-" + end + ":" + text));
        Card card = new Card();
        // Two annotation objects joined by a comma: the tap below reports 0-5 for the first, so
        // completed and total act as its range; the second runs from 6 to 99.
        card.annotations = "{\"completed\":0,\"total\":5,\"title\":\"hello\",\"icon\":\"type-bold\"},"
                + "{\"completed\":6,\"total\":99,\"title\":\"far\",\"icon\":\"type-italics\"}";
        // Added before setText, so setting the text triggers the watcher.
        view.addTextChangedListener(new AnnotationWatcher(view, card));
        view.setText("hello world");

        Spanned text = (Spanned) view.getText();
        AnnotationClickSpan[] spans = text.getSpans(0, text.length(), AnnotationClickSpan.class);
        // Only one span is laid although two are stored; the second one's range runs to 99 on an
        // 11-character text.
        assertEquals(1, spans.length);
        spans[0].onClick(view);
        assertEquals("0-5:hello", taps.get(0));
        // Tapping the span also sets the view's tag to TRUE.
        assertEquals(Boolean.TRUE, view.getTag());
    }

    /** Typing records edits; an edit after an undo drops what could have been redone. */
    @Test
    public void editorRecordsEditsForUndo() {
        Editor editor = new Editor(context, null);
        editor.setText("ab");
        // The text is now "abc"; the setText and this insert are the two recorded edits, which is
        // why the position is 2.
        editor.getText().insert(2, "c");
        UndoManager.History history = editor.lineNumberHelper.history;
        assertEquals(2, history.position);
        UndoManager.Edit last = history.entries.getLast();
        assertEquals(2, last.start);
        assertEquals("c", last.after.toString());

        // Moving the position back to 1 is the same as one undo, which leaves the insert of "c" to
        // be redone.
        history.position = 1;
        // Replacing "a" with "x" drops the redoable insert and appends this edit, so there are
        // still 2 entries and the last one's before text is "a".
        editor.getText().replace(0, 1, "x");
        assertEquals(2, history.entries.size());
        assertEquals("a", history.entries.getLast().before.toString());
    }
}
