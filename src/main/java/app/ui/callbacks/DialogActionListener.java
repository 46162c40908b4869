/*
 * Answers a dialog button by type. Type 0 sets a flag in the main activity's preferences and
 * leaves the screen with a back press. Every other type calls confirm on a ConfirmDialog target.
 * The target must match the type's class, or the cast throws.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import app.dialogs.ConfirmDialog;

import com.zalvefen.android.screens.MainActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object object = this.target;
        switch (this.type) {
            case 0:
                int i2 = MainActivity.requestCode;
                MainActivity activity = (MainActivity) object;
                // The flag key is the same string resource that PlayStoreDialogListener writes, so
                // both paths set one stored value.
                activity.getComponent().preferences().put(activity.getString(2131951995), Boolean.TRUE);
                activity.onBackPressed();
                break;
            default:
                ((ConfirmDialog) object).confirm();
                break;
        }
    }
}
