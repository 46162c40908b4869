package app.firestore.core;

import com.zalvefen.android.databases.models.CollectionDao;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.utils.collection.CollectionUpdates;

/**
 * Loads a collection by its title in the background (a deep link's extras-collection) and tells
 * the listeners of the collection updates on the main thread, as a saved collection. An unknown
 * title reaches nobody.
 */
public final class CollectionLoadTask implements Runnable {
    public final CollectionUpdates observers;
    public final CollectionDao dao;
    public final String title;
    public final int kind;

    public CollectionLoadTask(CollectionUpdates observers, CollectionDao dao, String title, int kind) {
        this.observers = observers;
        this.dao = dao;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        CollectionEntity collection = dao.findCollection(title);
        if (collection == null) {
            return;
        }
        observers.executor.execute(() -> {
            for (Object listener : observers.listeners) {
                ((CollectionUpdates.CollectionSaveListener) listener).onCollectionSaved(collection);
            }
        });
    }
}
