package app.auth;

import android.view.MenuItem;

import com.zalvefen.android.utils.collection.DeleteCollectionPresenter;
import app.collections.CollectionsFragment;
import app.decks.DeckListFragment;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.utils.collection.CollectionTask;
import com.zalvefen.android.utils.collection.CollectionWorkTask;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import modulelist.ModuleActionListener;
import modulelist.ModuleMenuHolder;

/**
 * The refresh kinds (2: DeckListFragment, default: CollectionsFragment) and the module popup menu
 * (ModuleMenuHolder) of ActionDispatcher, kept apart here verbatim: no file of the screen chain
 * constructs an ActionDispatcher for them, and CollectionTask and ModuleMenuHolder stand nowhere.
 * This file stays out of the build; ActionDispatcher throws for these kinds. Move them back with
 * their callers.
 */
public final class ActionDispatcherScreens {
    public final int target;
    public final Object sourceOrEntry;
    public final Object payload;

    public ActionDispatcherScreens(int target, Object source, Object entry) {
        this.target = target;
        this.sourceOrEntry = source;
        this.payload = entry;
    }

    public final void onRefresh() {
        switch (this.target) {
            case 2: {
                DeckListFragment deckListFragment = (DeckListFragment) sourceOrEntry;
                deckListFragment.deckView.setRefreshing(true);
                DeleteCollectionPresenter handler = deckListFragment.useCases.handler;
                Database database = deckListFragment.dataSource.database();
                String title = ((ModuleEntity) payload).title;
                CollectionWorkTask collectionWorkTask = new CollectionWorkTask(handler, database, title, false, 0);
                ((ExecutorService) handler.executor).execute(collectionWorkTask);
                return;
            }
            default: {
                CollectionsFragment collectionsFragment = (CollectionsFragment) sourceOrEntry;
                collectionsFragment.collectionsView.setLoading(true);
                DeleteCollectionPresenter handler = collectionsFragment.repositories.handler;
                Database database = collectionsFragment.databaseProvider.database();
                CollectionTask collectionTask = new CollectionTask(handler, database, (CollectionEntity) payload, 2);
                ((ExecutorService) handler.executor).execute(collectionTask);
                return;
            }
        }
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        ModuleMenuHolder moduleMenuHolder = (ModuleMenuHolder) sourceOrEntry;
        int itemId = menuItem.getItemId();
        ItemRecord itemRecord = (ItemRecord) payload;
        Set listeners = (Set) moduleMenuHolder.state.listeners;
        if (itemId == R.id.action_sync) {
            Iterator it = Collections.unmodifiableSet(listeners).iterator();
            while (it.hasNext()) {
                ((ModuleActionListener.Listener) it.next()).onModuleSync(itemRecord);
            }
        } else if (itemId == R.id.action_delete) {
            Iterator it2 = Collections.unmodifiableSet(listeners).iterator();
            while (it2.hasNext()) {
                ((ModuleActionListener.Listener) it2.next()).onDeleteModule(itemRecord);
            }
        }
        return itemId == R.id.action_sync || itemId == R.id.action_delete;
    }
}
