/*
 * When the link area is tapped, opens the entry's project URL through Dispatcher using the card's
 * context. Entries with a null URL ignore the tap.
 */
package org.eu.thedoc.basemodule.screens.oss;

import android.view.View;

import app.dispatch.Dispatcher;

public final class UrlClickListener implements View.OnClickListener {

    public final LicenseViewHolder holder;
    public final Entry entry;

    public UrlClickListener(LicenseViewHolder holder, Entry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        LicenseViewHolder holder = this.holder;
        String url = entry.getUrl();
        if (url != null) {
            Dispatcher.openUrl(holder.context, url);
        }
    }
}
