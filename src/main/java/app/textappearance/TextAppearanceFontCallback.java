/*
 * Font callback that, unless cancelled, hands the fetched typeface to j on the d_2 held in
 * holder.target and calls h(false) on it when j returns true. On failure it does the same with the
 * typeface given at construction.
 */
package app.textappearance;

import transport.TransportContext;

import app.work.EntityDeletionAdapter;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

public final class TextAppearanceFontCallback extends EntityDeletionAdapter {

    @NonNull
    public final TransportContext holder;

    @NonNull
    public final Typeface typeface;
    /**
     * When true, both callbacks return without touching the target.
     */
    public boolean cancelled;

    public TextAppearanceFontCallback(@NonNull TransportContext transportContext, @NonNull Typeface typeface) {
        super(0);
        this.holder = transportContext;
        this.typeface = typeface;
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
        if (cancelled) {
            return;
        }

        com.google.android.material.internal.d_2 textHelper = (com.google.android.material.internal.d_2) holder.target;
        if (textHelper.j(typeface)) {
            textHelper.h(false);
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        if (cancelled) {
            return;
        }

        // 加载失败时退回到构造时提供的字体
        com.google.android.material.internal.d_2 textHelper = (com.google.android.material.internal.d_2) holder.target;
        // Same steps as on success, only with the stored typeface.
        if (textHelper.j(this.typeface)) {
            textHelper.h(false);
        }
    }
}
