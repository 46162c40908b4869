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

/**
 * The refresh kinds (2: DeckListFragment, default: CollectionsFragment) of ActionDispatcher, kept
 * apart here verbatim: no file of the screen chain constructs an ActionDispatcher for them, and
 * CollectionTask stands nowhere. (The module popup, ModuleMenuHolder, is back in ActionDispatcher.)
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
}
