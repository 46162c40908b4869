/*
 * Checks that an EditorActionHandler wrapping a button clicks it when the keyboard reports Done,
 * and that for Next it returns false and clicks nothing.
 */
package com.zalvefen.android.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import app.dictionary.EditorActionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextInputKeysTest {

    /** The keyboard's Done presses the dialog's OK button; other actions are left alone. */
    @Test
    public void doneActsAsOk() {
        Application app = RuntimeEnvironment.getApplication();
        Button ok = new Button(app);
        // A one-element array, so the listener lambda can change the count.
        int[] clicks = {0};
        ok.setOnClickListener(v -> clicks[0]++);
        EditText field = new EditText(app);
        field.setOnEditorActionListener(new EditorActionHandler(ok));

        // Goes through the EditText the way the keyboard would, so the listener set above receives
        // the action.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, clicks[0]);
        // Calls the handler directly to see its return value: false tells the field the Next
        // action was not consumed, and the count staying at 1 shows no click.
        assertFalse(new EditorActionHandler(ok).onEditorAction(field, EditorInfo.IME_ACTION_NEXT, null));
        assertEquals(1, clicks[0]);
    }
}
