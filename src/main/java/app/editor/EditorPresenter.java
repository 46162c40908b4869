package app.editor;

import androidx.appcompat.widget.SearchView;

/**
 * The host screen's toolbar, search field and progress bar, as the screens' views drive them.
 */
public interface EditorPresenter {

    SearchView getSearchView();

    void setProgressVisible(boolean show);

    void setSearchVisible(boolean show);

    void setToolbarVisible(boolean show);

    void setBottomBarVisible(boolean show);

    void setTitle(CharSequence title);

    /** Shows or hides the toolbar's up arrow. */
    void setBackVisible(boolean show);

    /** A screen that takes the host's search field shows it while active and hides it otherwise. */
    default void setActive(boolean active) {
        setSearchVisible(active);
    }

    /** Shows or hides the toolbar's up arrow, as setBackVisible. */
    default void setBackEnabled(boolean enabled) {
        setBackVisible(enabled);
    }
}
