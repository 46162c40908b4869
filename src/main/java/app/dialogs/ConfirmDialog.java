package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.ui.callbacks.DialogActionListener;
import app.dialog.ConfirmListener;

/**
 * A yes/cancel question: the confirm button runs the listener (through DialogActionListener),
 * cancel only closes the dialog. The component hands out one without a callback as the helper
 * whose showConfirm builds the dialog.
 */
public final class ConfirmDialog {
    public final ConfirmListener callback;

    public ConfirmDialog(ConfirmListener callback) {
        this.callback = callback;
    }

    public void confirm() {
        callback.onConfirm();
    }

    public AlertDialog showConfirm(Context context, String message, String button, ConfirmListener callback) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(button, new DialogActionListener(new ConfirmDialog(callback), 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
