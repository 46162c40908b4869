/*
 * Attaches click handlers to the dialog's negative and neutral buttons once it is shown, since
 * AlertDialog returns its buttons only after show. Handlers set this way replace the default one,
 * so these clicks do not close the dialog.
 */
package com.zalvefen.android.screens.dialogs.backup;

import app.collections.ActionClickListener;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final CollectionBackupAdapter adapter;

    public DialogShowListener(CollectionBackupAdapter collectionBackupAdapter) {
        this.adapter = collectionBackupAdapter;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = (AlertDialog) dialogInterface;
        // -2 and -3 are the negative and neutral button ids.
        alertDialog.getButton(-2).setOnClickListener(new ui.home.ActionClickListener(this.adapter, 2));
        alertDialog.getButton(-3).setOnClickListener(new ActionClickListener(this.adapter, 5));
    }
}
