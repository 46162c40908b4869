package app.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;

import app.navigation.ContainerHost;

/**
 * The main screen's frame as the screens inside it see it: the container they are shown in, the
 * search view and the bars they show or hide.
 */
public interface MainView extends ContainerHost {
    FrameLayout getContentFrame();

    SearchView getSearchView();

    void setProgressVisible(boolean show);

    void setSearchVisible(boolean show);

    void setBottomBarVisible(boolean show);

    void setToolbarVisible(boolean show);

    @Override
    default View getContainerView() {
        return getContentFrame();
    }
}
