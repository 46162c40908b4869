package org.eu.thedoc.basemodule.screens.oss;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.collections.ClickDispatcher;
import com.zalvefen.android.R;

public final class LicenseAdapter extends RecyclerView.Adapter {

    /**
     * Raw list read by position. Every element must be an Entry, or binding throws
     * ClassCastException.
     */
    public final ArrayList entries;

    public LicenseAdapter(ArrayList entries) {
        this.entries = entries;
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        LicenseViewHolder holder = (LicenseViewHolder) viewHolder;
        Entry entry = (Entry) entries.get(position);
        String projectName = entry.getProject();

        holder.projectText.setText(projectName);
        holder.dependencyText.setText(entry.getDependency());

        holder.linkLayout.setOnClickListener(new UrlClickListener(holder, entry));
        List licenses = entry.getLicenses();
        if (licenses != null && !licenses.isEmpty()) {
            Entry.LicenseSubEntry license = (Entry.LicenseSubEntry) licenses.get(0);

            String year = entry.getYear() != null ? entry.getYear() : "20XX";

            String copyright = "Copyright (c) {year} {author}".replace("{year}", year).replace("{author}", entry.getDevelopers() == null || entry.getDevelopers().isEmpty() ? "The original authors" : ((CharSequence)entry.getDevelopers().get(0)));
            holder.copyrightText.setText(copyright);
            String licenseName = license.getLicense();
            holder.licenseText.setText(licenseName);
            holder.licenseLayout.setOnClickListener(new ClickDispatcher(4, holder, license));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        @LayoutRes int layoutId = R.layout.item_license_entry;
        // attachToRoot is false because RecyclerView adds the item view itself. The parent still
        // supplies the layout params.
        return new LicenseViewHolder(inflater.inflate(layoutId, parent, false));
    }
}
