/*
 * Shows backups as rows with a name and a radio button, and keeps each backup's selection on the
 * item itself. Lists arrive through submitList and are diffed off the main thread by an
 * AsyncListDiffer, which then updates this adapter. Counting and binding read the differ's current
 * list, so they see a new list only after its diff is done.
 */
package com.zalvefen.android.screens.dialogs.backup;

import app.collections.ActionClickListener;
import app.collections.CheckChangeListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.models.CollectionBackup;

import timber.log.Timber;

import java.util.List;

public final class CollectionBackupAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    /**
     * areContentsTheSame compares whole items with equals. areItemsTheSame compares only names, so two backups with the same name
     * count as one entry whose content may change.
     */
    public static final DiffUtil.ItemCallback<CollectionBackup> diffCallback = new DiffUtil.ItemCallback<CollectionBackup>() {
        @Override
        public boolean areContentsTheSame(CollectionBackup oldItem, CollectionBackup newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(CollectionBackup oldItem, CollectionBackup newItem) {
            return oldItem.getName().equals(newItem.getName());
        }
    };
    /**
     * Built with this adapter as its update target, so diff results are applied to it directly.
     */
    public final AsyncListDiffer<CollectionBackup> differ = new AsyncListDiffer<>(this, diffCallback);


    public CollectionBackupAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        this.inflater.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_backup,
                parent, false);
        return new BackupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var backupHolder = (BackupViewHolder) holder;
        // Reads the differ's list rather than a field, so the position matches what RecyclerView
        // was last told.
        var backup = differ.getCurrentList().get(position);
        if (backup != null) {
            String name = backup.getName();
            backupHolder.nameText.setText(name);
            boolean selected = backup.isSelected();
            // The radio state comes from the item, so a recycled row shows the selection of the
            // backup it now holds.
            backupHolder.selectedRadio.setChecked(selected);
            backupHolder.selectedRadio
                    .setOnCheckedChangeListener(new CheckChangeListener(backup, 1));
            backupHolder.container
                    .setOnClickListener(new ActionClickListener(backupHolder, 4));
        }
    }

    @Override
    public int getItemCount() {
        // Zero until the first list is submitted.
        return differ.getCurrentList().size();
    }

    public static final class BackupViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView nameText;
        public final MaterialRadioButton selectedRadio;
        public final LinearLayoutCompat container;

        public BackupViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_backup_text);
            selectedRadio = itemView.findViewById(R.id.item_backup_selected);
            container = itemView.findViewById(R.id.item_backup_container);
        }
    }

    /**
     * list must not be null, since its size is logged first; it replaces the old list once the
     * diff finishes.
     */
    public void submitList(List<CollectionBackup> list) {
        Timber.d("submitting %s models", list.size());
        this.differ.submitList(list);
    }
}
