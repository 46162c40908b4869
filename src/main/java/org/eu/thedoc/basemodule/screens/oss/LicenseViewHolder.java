/*
 * Looks up the card's views in item_license_entry once, when the holder is created, so each bind
 * only sets text and click listeners. The context is kept so UrlClickListener can open links. An
 * id missing from the layout leaves its field null, and binding then throws.
 */
package org.eu.thedoc.basemodule.screens.oss;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvefen.android.R;

public final class LicenseViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final LinearLayout linkLayout;
    public final AppCompatTextView projectText;
    public final AppCompatTextView licenseText;
    public final LinearLayout licenseLayout;
    public final AppCompatTextView dependencyText;
    public final AppCompatTextView copyrightText;

    public LicenseViewHolder(View view) {
        super(view);
        context = view.getContext();
        this.linkLayout = view.findViewById(R.id.headline_url_layout);
        this.projectText = view.findViewById(R.id.headline_project);
        this.licenseText = view.findViewById(R.id.headline_license);
        this.licenseLayout = view.findViewById(R.id.headline_license_url_layout);
        this.dependencyText = view.findViewById(R.id.headline_dependency);
        this.copyrightText = view.findViewById(R.id.headline_copyright);
    }
}
