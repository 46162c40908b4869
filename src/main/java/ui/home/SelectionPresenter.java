/*
 * Base for home sections. It keeps the inflated root view and, through ListenerSetBase, a set of
 * Listener objects to which subclasses report selection, item, search, filter and dismissal
 * events.
 */
package ui.home;

import mvc.ListenerSetBase;

import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.ModuleEntity;

public abstract class SelectionPresenter extends ListenerSetBase<SelectionPresenter.Listener> {

    /** The inflated section layout; HalfWidthLayoutManager sizes items from its context. */
    public android.view.View root;

    /**
     * Every method is a notification with no return value, and implementers must provide all nine.
     */
    public interface Listener {
        void onCollectionSelected(ModuleEntity moduleEntity);

        void onDismiss();

        void onFilterCleared();

        void onItemAdded(ItemRecord itemRecord);

        void onItemClicked(CollectionEntity collectionEntity);

        void onQueryChanged(String str);

        void onSearchClosed();

        void onSelectAll();

        void onSelectionCleared();
    }
}
