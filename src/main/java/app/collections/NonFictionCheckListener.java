/*
 * Switches the given LibraryPageController to the "non-fiction" category each time the button
 * becomes checked; unchecking leaves the category as it is.
 */
package app.collections;

import android.widget.CompoundButton;

public final class NonFictionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LibraryPageController controller;

    public NonFictionCheckListener(LibraryPageController libraryPresenter) {
        this.controller = libraryPresenter;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LibraryPageController libraryPresenter = this.controller;
        if (isChecked) {
            libraryPresenter.changeCategory("non-fiction");
            return;
        }
        libraryPresenter.getClass();
    }
}
