package app.dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * Opens the app's dialogs.
 */
public final class DialogFactory {
    private DialogFactory() {}

    /** Shows a title and a text; cancelable tells whether a tap outside or back closes it. */
    public static void showText(FragmentManager fragmentManager, String title, String text, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(MessageDialog.ARG_TITLE, title);
        args.putString(MessageDialog.ARG_TEXT, text);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "message-dialog");
    }
}
