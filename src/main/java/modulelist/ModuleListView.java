package modulelist;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.editor.EditorPresenter;
import com.zalvefen.android.databases.models.UserAccount;

import mvc.ListenerSetBase;

/**
 * The module list's view: the inflated home_view, the activity's header (title, search box,
 * progress) and the paged module rows.
 */
public final class ModuleListView extends ListenerSetBase<ModuleActionListener.Listener> {
    public View root;
    public EditorPresenter presenter;
    public SearchView searchView;
    public ModuleAdapter adapter;
    public UserAccount user;

    public void setActive(boolean active) {
        presenter.setSearchVisible(active);
    }

    public void setQuery(String query) {
        searchView.setQuery(query, false);
    }

    public void setProgressVisible(boolean visible) {
        presenter.setProgressVisible(visible);
    }
}
