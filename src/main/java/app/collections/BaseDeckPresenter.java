/*
 * Declares the callbacks that deck and collection screens fire at their observers; the presenter
 * itself only carries the listener set inherited from ListenerSetBase, typed to DeckEventListener.
 */
package app.collections;

import com.zalvefen.android.databases.models.CollectionEntity;

import mvc.ListenerSetBase;

/**
 * 基本甲板视图
 */
public abstract class BaseDeckPresenter extends ListenerSetBase<BaseDeckPresenter.DeckEventListener> {

    /**
     * ActionClickListener fires onSelectAll and SearchQueryListener fires onSearchQuery on every
     * registered listener.
     */
    public interface DeckEventListener {

        void onCollectionDeleted(CollectionEntity collectionEntity);

        void onCollectionEdited(CollectionEntity collectionEntity);

        void onCollectionSelected(CollectionEntity collectionEntity);

        void onNameFiltered(String collectionName);

        void onSearchQuery(String query);

        void onSelectAll();

        void onCollectionOpened(CollectionEntity collectionEntity);

        void onCollectionShared(CollectionEntity collectionEntity);

        void onCollectionDuplicated(CollectionEntity collectionEntity);

        void onCollectionRenamed(CollectionEntity collectionEntity, String name);

        void onCollectionToggled(CollectionEntity collectionEntity);

    }
}
