/*
 * Reports the import choice when the positive button is pressed: it collects each backup whose
 * isSelected is true from the adapter's current list, in display order, and passes them to the
 * dialog's listener with the request code stored under args-req-code.
 */
package com.zalvefen.android.screens.dialogs.backup;

import android.content.DialogInterface;

import com.zalvefen.android.databases.models.CollectionBackup;

import java.util.ArrayList;
import java.util.stream.Collectors;

public final class ImportClickListener implements DialogInterface.OnClickListener {
    public final BackupImportDialog dialog;
    public final CollectionBackupAdapter adapter;

    public ImportClickListener(BackupImportDialog backupImportDialog, CollectionBackupAdapter collectionBackupAdapter) {
        this.dialog = backupImportDialog;
        this.adapter = collectionBackupAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The selection is collected into an ArrayList to match the Callback's parameter type.
        this.dialog.mListener.onResult(this.dialog.requireArguments().getString("args-req-code"),
                (ArrayList) this.adapter.differ.getCurrentList().stream().filter(CollectionBackup::isSelected)
                        .collect(Collectors.toCollection(ArrayList::new)));
    }
}
