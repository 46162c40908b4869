/*
 * Typing and submitting both pass the current text to every module list listener and return true,
 * which tells the SearchView the event is handled.
 */
package modulelist;

import androidx.appcompat.widget.SearchView;

/** Each change of the search text is a new module query. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ModuleListView view;

    public SearchQueryListener(ModuleListView view) {
        this.view = view;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        for (ModuleActionListener.Listener listener : view.listeners) {
            listener.onQueryChanged(text);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        return onQueryTextChange(text);
    }
}
