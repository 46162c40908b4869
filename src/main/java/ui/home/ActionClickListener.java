/*
 * Click handler whose behavior depends on action. Kind 0 tells every listener of a SectionView
 * that search was closed, and kind 2 clears the selection flag on each row of a
 * CollectionBackupAdapter. Kind 1 and every other kind throw UnsupportedOperationException. target
 * must be of the type that its kind casts to.
 */
package ui.home;

import android.view.View;


import com.zalvefen.android.databases.models.CollectionBackup;
import com.zalvefen.android.screens.dialogs.backup.CollectionBackupAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                for (Iterator iterator = Collections.unmodifiableSet((Set) ((SectionView) this.target).listeners).iterator(); iterator.hasNext();) {
                    SelectionPresenter.Listener listener = (SelectionPresenter.Listener) iterator.next();
                    listener.onSearchClosed();
                }
                return;
            case 1:
                // Kind 1 is Material's clear-text end icon click, kept verbatim in
                // ActionClickListenerLibrary, out of the build.
                throw new UnsupportedOperationException("ActionClickListener kind 1");
            case 2:
                CollectionBackupAdapter collectionBackupAdapter = (CollectionBackupAdapter) this.target;
                // Copying into a new ArrayList gives submitList a distinct list instance instead
                // of the one already current.
                ArrayList arrayList = new ArrayList(collectionBackupAdapter.differ.getCurrentList());
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((CollectionBackup) it.next()).setSelected(false);
                }
                collectionBackupAdapter.submitList(arrayList);
                int size = arrayList.size();
                // The rows keep the same objects, only mutated, so a diff may see no change; this
                // call rebinds every row from 0 to size.
                collectionBackupAdapter.notifyItemRangeChanged(0, size, (Object) null);
                return;
            default:
                throw new UnsupportedOperationException("kind " + action + " is in ActionClickListenerKinds.java");
        }
    }
}
