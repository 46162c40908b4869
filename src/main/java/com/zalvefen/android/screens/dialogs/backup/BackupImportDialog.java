/*
 * Shows a dialog listing the backups passed in as JSON, lets the user pick some, and hands the
 * picked ones back to the listener. The args-backup argument is parsed with Gson into a list,
 * sorted, and shown through a CollectionBackupAdapter. Import reports the selection, while None
 * and Select All get their handlers only once the dialog is shown.
 */
package com.zalvefen.android.screens.dialogs.backup;

import com.google.gson.Gson;
import sorting.ItemComparator;
import app.tasks.ListenerFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.CollectionBackup;

import java.util.ArrayList;
import java.util.List;

public class BackupImportDialog extends ListenerFragment<BackupImportDialog.Callback> {

    public interface Callback {
        void onResult(String str, ArrayList list);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Select Decks");
        View contentView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_backup_select, null);
        builder.setView(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_backup_select_recycler);
        CollectionBackupAdapter adapter = new CollectionBackupAdapter(LayoutInflater.from(requireContext()));
        String string = requireArguments().getString("args-backup");
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing args-backup leaves the adapter with no
        // items.
        List<CollectionBackup> list = gson.fromJson(string, new BackupListTypeToken().getType());
        if (list != null) {
            list.sort(new ItemComparator(5));
            adapter.submitList(list);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        builder.setPositiveButton("Import", new ImportClickListener(this, adapter));
        // These null listeners only create the buttons; DialogShowListener sets their handlers on
        // show, so pressing them leaves the dialog open.
        builder.setNegativeButton("None", null);
        builder.setNeutralButton("Select All", null);
        Dialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(adapter));
        return dialog;
    }
}
