/*
 * Finishes setting up a TextInputDialog once its AlertDialog is shown: it places the cursor,
 * raises the soft keyboard and takes over the positive button. The button gets a kind-0
 * ClickHandler, so input is checked before the dialog closes. When submitOnEnter is set, the
 * keyboard's Done action presses that same button.
 */
package app.dictionary;

import timber.log.Timber;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final boolean selectLastSegment;
    public final boolean submitOnEnter;
    public final String initialText;
    public final TextInputDialog dialogFragment;
    public final String requestKey;

    public DialogShowListener(TextInputDialog dialogFragment,
                              boolean selectLastSegment,
                              String initialText,
                              String requestKey,
                              boolean submitOnEnter) {
        this.dialogFragment = dialogFragment;
        this.selectLastSegment = selectLastSegment;
        this.initialText = initialText;
        this.requestKey = requestKey;
        this.submitOnEnter = submitOnEnter;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        TextInputDialog ui = dialogFragment;
        int cursorPos = ui.inputField.getText().length();
        // For file names, put the cursor before the extension
        if (selectLastSegment && initialText != null) {
            int extensionIndex = initialText.lastIndexOf(".");
            // Index 0 is excluded, so a name like .profile keeps the cursor at the end. For
            // notes.txt the dot is at index 5, so the cursor sits just before .txt.
            if (extensionIndex > 0) {
                cursorPos = extensionIndex;
            }
        }
        ui.inputField.setSelection(Math.max(cursorPos, 0));

        var windowToken = ui.inputField;
        // The keyboard is requested only if the field actually took focus, since showSoftInput
        // works on the focused view.
        if (windowToken != null && windowToken.requestFocus()) {
            Timber.d("showing keyboard", new Object[0]);
            InputMethodManager im = (InputMethodManager) windowToken.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.showSoftInput(windowToken, InputMethodManager.SHOW_IMPLICIT);
        }

        // The button exists only once the dialog is shown. Setting its listener directly, instead
        // of through the builder, stops a click from closing the dialog automatically.
        Button dialogPositiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // requestKey becomes the ClickHandler payload, and so the first argument of
        // onInputConfirmed.
        var clickHandler = new ClickHandler(0, ui, requestKey);
        dialogPositiveButton.setOnClickListener(clickHandler);

        if (submitOnEnter) {
            ui.inputField.setOnEditorActionListener(new EditorActionHandler(dialogPositiveButton));
        }
    }
}
