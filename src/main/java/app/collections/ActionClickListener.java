/*
 * Routes clicks from several screens through one View.OnClickListener: the kind passed at
 * construction picks a branch, and that branch casts the shared target to the class it expects.
 * Kinds 0 to 2 notify every listener in the target's listener set. Kind 4 flips a backup row's
 * radio button, and kind 5 marks every backup in an adapter as selected. A kind without a branch
 * throws when clicked, not when constructed, and a target of the wrong class fails with a
 * ClassCastException at click time.
 */
package app.collections;

import android.view.View;
import android.widget.CompoundButton;

import app.decks.BaseCardListView;
import app.decks.DeckListView;
import ui.home.SectionView;
import ui.home.SelectionPresenter;

import com.zalvefen.android.databases.models.CollectionBackup;
import com.zalvefen.android.screens.dialogs.backup.CollectionBackupAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, it must agree with the runtime class of target, since each branch
     * casts target without checking.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                // The unmodifiable wrapper is a view of the live set, not a copy; it only stops
                // listeners from being removed through the loop's iterator.
                for (BaseDeckPresenter.DeckEventListener deckEventListener : Collections.unmodifiableSet(((LibraryPageController) this.target).listeners)) {
                    deckEventListener.onSelectAll();
                }
                return;
            case 1:
                for (BaseCardListView.CardListListener cardListListener : Collections.unmodifiableSet(((DeckListView) this.target).listeners)) {
                    cardListListener.onDialogDismissed();
                }
                return;
            case 2:
                SectionView sectionView = (SectionView) this.target;
                // The search field is collapsed before any listener hears of the dismissal.
                sectionView.searchView.setIconified(true);
                for (SelectionPresenter.Listener listener : Collections.unmodifiableSet(sectionView.listeners)) {
                    listener.onDismiss();
                }
                return;
            case 4:
                CompoundButton compoundButton = ((CollectionBackupAdapter.BackupViewHolder) this.target).selectedRadio;
                compoundButton.setChecked(!compoundButton.isChecked());
                return;
            case 5:
                CollectionBackupAdapter collectionBackupAdapter = (CollectionBackupAdapter) this.target;
                // Copying gives submitList a new list instance, but the backups inside are the
                // same objects, so setSelected changes them in place.
                ArrayList arrayList = new ArrayList(collectionBackupAdapter.differ.getCurrentList());
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((CollectionBackup) it.next()).setSelected(true);
                }
                collectionBackupAdapter.submitList(arrayList);
                // Because the items changed in place, every row is rebound explicitly; with three
                // backups this covers positions 0 to 2.
                collectionBackupAdapter.notifyItemRangeChanged(0, arrayList.size());
                return;
            // Kind 3 (a Material text field's end icon) and the store kinds stand in ActionClickListenerKinds.
            default:
                // Kind 3 and any kind above 5 end here, e.g. with the message "kind 7".
                throw new IllegalArgumentException("kind " + this.type);
        }
    }
}
