package dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.dictionary.TextInputDialog;

/**
 * Opens the one-line text dialog; the typed text comes back to the host's onInputConfirmed with
 * the request code.
 */
public final class InputDialogHelper {

    public InputDialogHelper create() {
        return new InputDialogHelper();
    }

    public static void show(FragmentManager fm, String title, String content, String requestCode) {
        TextInputDialog dialog = new TextInputDialog();
        Bundle args = new Bundle();
        args.putString("args-title", title);
        args.putString("args-content", content);
        args.putString("args-req-code", requestCode);
        dialog.setArguments(args);
        dialog.show(fm, "text-input-dialog");
    }
}
