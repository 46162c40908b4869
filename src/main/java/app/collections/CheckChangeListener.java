/*
 * Handles check changes by kind. Kind 0 switches a LibraryPageController to the "medical-ai"
 * category when its button becomes checked, and every other kind copies the checked state into a
 * CollectionBackup's selected flag.
 */
package app.collections;

import android.widget.CompoundButton;

import com.zalvefen.android.databases.models.CollectionBackup;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final Object target;

    public CheckChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0:

                LibraryPageController libraryPresenter = ((LibraryPageController) this.target);
                // Only checking changes the category; unchecking makes no change.
                if (isChecked) {
                    libraryPresenter.changeCategory("medical-ai");
                } else {
                    libraryPresenter.getClass();
                }
                break;

            default: {
                // Any kind other than 0 comes here, so target must then be a CollectionBackup.
                CollectionBackup collectionBackup = (CollectionBackup) target;
                collectionBackup.setSelected(isChecked);
                break;
            }
        }
    }
}
