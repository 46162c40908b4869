/*
 * Handles a dialog button by opening the store listing, saving the same preference flag as
 * DialogActionListener's type 0 and finishing the main activity. The flag is written before
 * finish, so it is stored even though the activity closes.
 */
package app.ui.callbacks;

import app.files.AppLinks;

import android.content.DialogInterface;

import com.zalvefen.android.screens.MainActivity;

import timber.log.Timber;

public final class PlayStoreDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PlayStoreDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MainActivity.requestCode;
        MainActivity activity = this.activity;
        activity.getClass();
        Timber.i("opening play store... ");
        // Uses the application context, which stays valid after the activity finishes below.
        AppLinks.openPlayStore(activity.getApplicationContext());
        activity.getComponent().preferences().put(activity.getString(2131951995), Boolean.TRUE);
        activity.finish();
    }
}
