package profile;

import actions.ActionEventHandler;
import app.collections.CollectionsFragment;
import app.collections.DeckListAdapter;
import app.collections.LibraryPageController;
import app.cardeditor.EditorObserver;
import ui.home.HomeFragment;
import ui.home.SectionView;
import app.ui.callbacks.LiveDataObserver;
import logging.Logger2;
import app.market.MarketFragment;
import marketsearch.SearchEventBus;
import modulelist.ModuleListFragment;
import modulelist.ModuleListView;
import androidx.paging.PagingData;
import app.firestore.core.CallbackRunnable;
import app.ui.ThemedFragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.B_2;
import androidx.lifecycle.Observer;
import androidx.lifecycle.X_2;
import androidx.lifecycle.Lifecycle;

import com.zalvefen.android.databases.models.CollectionListDao;
import com.zalvefen.android.databases.models.DaoLambda;
import com.zalvefen.android.databases.models.DaoTransaction;
import com.zalvefen.android.databases.models.MarketItemDao;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.collection.CollectionCache;

import java.util.concurrent.ExecutorService;

/**
 * Shared observer whose type picks both the payload and the owner class. Type 0 is the profile
 * sign-out row, 1 a HomePresenter deck, 2 a CollectionsFragment user, 3 DeckTabFragment, 4
 * DeckSearchFragment, 5 HomeFragment chips, 6 a MarketFragment user, 7 ModuleListFragment, and
 * anything else SearchFragment. Pairing a type with another owner throws ClassCastException.
 */
public final class DeckScreenObserver implements Observer {
    public final int type;
    public final ThemedFragment owner;

    public DeckScreenObserver(ThemedFragment themedFragment, int i) {
        this.type = i;
        this.owner = themedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                PagingData signOutData = (PagingData) obj;
                ProfileFragment profileFragment = (ProfileFragment) this.owner;
                Card2 card2 = profileFragment.binding;
                LifecycleOwner profileOwner = profileFragment.getViewLifecycleOwner();
                Lifecycle profileLifecycle = profileOwner.getLifecycle();
                card2.signOutRow.submitData(profileLifecycle, signOutData);
                return;
            case 2:
                UserAccount userAccount = (UserAccount) obj;
                CollectionsFragment collectionsFragment = (CollectionsFragment) this.owner;
                // Stored even when null, because the cache key below reads currentUser.
                collectionsFragment.currentUser = userAccount;
                LibraryPageController libraryPageController = collectionsFragment.collectionsView;
                // With a null user the adapter keeps its previous subscription and only an error
                // is logged.
                if (userAccount != null) {
                    DeckListAdapter deckListAdapter = libraryPageController.adapter;
                    deckListAdapter.subscription = userAccount;
                    int itemCount = deckListAdapter.a();
                    // Passes the full range from 0 to the adapter's current item count.
                    deckListAdapter.a.d(null, 0, itemCount);
                } else {
                    libraryPageController.getClass();
                    Object[] noArgs = new Object[0];
                    Logger2.logger.error("user-is-null", noArgs);
                }
                CollectionCache collectionCache = collectionsFragment.collectionsRepository;
                CollectionListDao collectionListDao = collectionsFragment.databaseProvider.b().collectionListDao();
                String searchQuery = collectionsFragment.searchQuery;
                UserAccount currentUser = collectionsFragment.currentUser;
                String selectedCategory = collectionsFragment.selectedCategory;
                B_2 liveData = collectionCache.liveData;
                collectionCache.observer = X_2.a(liveData, new DaoTransaction(6, collectionCache, collectionListDao));
                // The key combines query, user (possibly null) and category, so changing any one
                // of them yields a new key.
                liveData.k(new CollectionCache.CacheKey(searchQuery, currentUser, selectedCategory));
                collectionsFragment.collectionsRepository.observer.e(collectionsFragment.M1(), new EditorObserver(collectionsFragment, 2));
                return;
            case 5:
                PagingData chipData = (PagingData) obj;
                HomeFragment homeFragment = (HomeFragment) this.owner;
                SectionView sectionView = homeFragment.homeView;
                LifecycleOwner homeOwner = homeFragment.getViewLifecycleOwner();
                Lifecycle homeLifecycle = homeOwner.getLifecycle();
                sectionView.chipAdapter.submitData(homeLifecycle, chipData);
                return;
            case 6:
                UserAccount marketUser = (UserAccount) obj;
                MarketFragment marketFragment = (MarketFragment) this.owner;
                SearchEventBus searchEventBus = marketFragment.searchEvents;
                MarketItemDao marketItemDao = marketFragment.databaseProvider.b().marketItemDao();
                // The search starts from the text currently in the binding and the selected
                // filter.
                String searchText = marketFragment.binding.searchText();
                String selectedFilter = marketFragment.selectedFilter;
                B_2 source = searchEventBus.source;
                searchEventBus.results = X_2.a(source, new DaoLambda(5, searchEventBus, marketItemDao));
                source.k(new SearchEventBus.SearchEvent(searchText, selectedFilter));
                marketFragment.searchEvents.results.e(marketFragment.M1(), new LiveDataObserver(marketFragment, 5));
                ActionEventHandler actionEventHandler = marketFragment.listEvents;
                MarketItemDao marketItemDao2 = marketFragment.databaseProvider.b().marketItemDao();
                actionEventHandler.getClass();
                // The list load is handed to the handler's executor rather than run inline.
                CallbackRunnable callbackRunnable = new CallbackRunnable(10, actionEventHandler, marketItemDao2);
                ((ExecutorService) actionEventHandler.executor).execute(callbackRunnable);
                return;
            case 7:
                PagingData moduleData = (PagingData) obj;
                ModuleListFragment moduleListFragment = (ModuleListFragment) this.owner;
                ModuleListView moduleListView = moduleListFragment.views;
                LifecycleOwner moduleOwner = moduleListFragment.getViewLifecycleOwner();
                Lifecycle moduleLifecycle = moduleOwner.getLifecycle();
                moduleListView.adapter.submitData(moduleLifecycle, moduleData);
                return;
            default:
                throw new UnsupportedOperationException("kind " + type + " is in DeckScreenObserverKinds.java");
        }
    }
}
