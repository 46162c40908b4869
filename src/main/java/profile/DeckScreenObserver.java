/*
 * Handles LiveData emissions for several screens, with the branch chosen by the type fixed at
 * construction. Any type other than 0, 1, 2, 5, 6 and 7 throws UnsupportedOperationException. Each
 * branch casts the value and the owner to what it expects. Types 0, 5 and 7 hand paging data to a
 * list adapter. Types 1, 2 and 6 rebuild a query pipeline: each installs a switchMap or connects a
 * bus, posts the starting query to its trigger, then observes the result with the view lifecycle,
 * so every new emission restarts the chain with fresh parameters.
 */
package profile;

import events.ActionEventHandler;
import app.collections.CollectionsFragment;
import app.collections.DeckListAdapter;
import app.collections.LibraryPageController;
import app.cardeditor.EditorObserver;
import app.cards.FilterViewModel;
import home.HomePresenter;
import app.home.TabbedListView;
import ui.home.HomeFragment;
import ui.home.SectionView;
import app.ui.callbacks.LiveDataObserver;
import timber.log.Timber;
import app.market.MarketFragment;
import app.events.SearchEventBus;
import modulelist.ModuleListFragment;
import modulelist.ModuleListView;
import androidx.paging.PagingData;
import app.firestore.core.CallbackRunnable;
import app.ui.ThemedFragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.Lifecycle;

import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.CollectionDao;
import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.DaoLambda;
import com.zalvefen.android.databases.models.DaoTransactionFlows;
import com.zalvefen.android.databases.models.MarketItemDao;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.TransactionLambda;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.annotation.AnnotationStateHolder;
import com.zalvefen.android.utils.collection.CollectionCache;

import java.util.concurrent.ExecutorService;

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
                // UserProfileObserver registers this type on the deck live-data loader, so this
                // branch fills the profile's sign-out row.
                card2.signOutRow.submitData(profileLifecycle, signOutData);
                return;
            case 1:
                ModuleEntity moduleEntity = (ModuleEntity) obj;
                HomePresenter homePresenter = (HomePresenter) this.owner;
                homePresenter.getClass();
                Object[] args = new Object[1];
                args[0] = moduleEntity.collection;
                Timber.i("deck > %s", args);
                // The deck is stored on the presenter before the title and query ids are read back
                // from currentDeck below.
                homePresenter.currentDeck = moduleEntity;
                TabbedListView tabbedListView = homePresenter.view;
                tabbedListView.userProfile = moduleEntity;
                tabbedListView.registerItemMoveCallback(tabbedListView.cardsAdapter);
                String title = homePresenter.currentDeck.collection;
                // The screen title is the deck's collection string, the same value logged above.
                homePresenter.view.host.setTitle(title);
                FilterViewModel filterViewModel = (FilterViewModel) homePresenter.filterHolder.mapStore;
                CardDao2 cardDao = homePresenter.dbProvider.database.cardDao();
                int id = homePresenter.currentDeck.getId();
                boolean bookmarkOnly = homePresenter.bookmarkOnly;
                MutableLiveData filterTrigger = filterViewModel.filterTrigger;
                // The switchMap is built first and the trigger is set after it. Because LiveData
                // keeps its latest value, the observer added next still receives results for this
                // deck's id, with empty search text and the current bookmark-only flag.
                filterViewModel.filterResults = Transformations.switchMap(filterTrigger, new TransactionLambda(9, filterViewModel, cardDao));
                filterTrigger.setValue(new FilterViewModel.FilterParams(id, "", bookmarkOnly));
                ((FilterViewModel) homePresenter.filterHolder.mapStore).filterResults.observe(homePresenter.getViewLifecycleOwner(), new EditorObserver(homePresenter, 1));
                AnnotationStateHolder annotationStateHolder = homePresenter.annotationHolder;
                DeckDao annotationDao = homePresenter.dbProvider.database.annotationDao();
                int id2 = homePresenter.currentDeck.getId();
                MutableLiveData stateLiveData = annotationStateHolder.stateLiveData;
                // Annotations follow the same pattern. The switchMap result is kept in the
                // holder's lifecycleOwner field and observed through ConnectionObserver type 1,
                // which submits the pages to the annotations adapter.
                annotationStateHolder.lifecycleOwner = Transformations.switchMap(stateLiveData, new TransactionLambda(8, annotationStateHolder, annotationDao));
                stateLiveData.setValue(new AnnotationStateHolder.AnnotationState(id2, ""));
                homePresenter.annotationHolder.lifecycleOwner.observe(homePresenter.getViewLifecycleOwner(), new ConnectionObserver(homePresenter, 1));
                return;
            case 2:
                UserAccount userAccount = (UserAccount) obj;
                CollectionsFragment collectionsFragment = (CollectionsFragment) this.owner;
                collectionsFragment.currentUser = userAccount;
                LibraryPageController libraryPageController = collectionsFragment.collectionsView;
                // A null user is only logged, and the collection query below still runs with a
                // null user in its cache key.
                if (userAccount != null) {
                    DeckListAdapter deckListAdapter = libraryPageController.adapter;
                    deckListAdapter.subscription = userAccount;
                    int itemCount = deckListAdapter.getItemCount();
                    // A null payload requests a full rebind, so every row from 0 up to the item
                    // count is redrawn with the new subscription. With 12 rows, that covers
                    // positions 0 to 11.
                    deckListAdapter.notifyItemRangeChanged(0, itemCount, null);
                } else {
                    libraryPageController.getClass();
                    Object[] noArgs = new Object[0];
                    Timber.e("user-is-null", noArgs);
                }
                CollectionCache collectionCache = collectionsFragment.collectionsRepository;
                CollectionDao collectionListDao = collectionsFragment.databaseProvider.database.collectionDao();
                String searchQuery = collectionsFragment.searchQuery;
                UserAccount currentUser = collectionsFragment.currentUser;
                String selectedCategory = collectionsFragment.selectedCategory;
                MutableLiveData liveData = collectionCache.liveData;
                collectionCache.observer = Transformations.switchMap(liveData, new DaoTransactionFlows(6, collectionCache, collectionListDao));
                // The key combines search text, user and category. Posting it after the switchMap
                // is built makes the observer below load collections for the current filter.
                liveData.setValue(new CollectionCache.CacheKey(searchQuery, currentUser, selectedCategory));
                collectionsFragment.collectionsRepository.observer.observe(collectionsFragment.getViewLifecycleOwner(), new EditorObserver(collectionsFragment, 2));
                return;
            case 5:
                PagingData chipData = (PagingData) obj;
                HomeFragment homeFragment = (HomeFragment) this.owner;
                SectionView sectionView = homeFragment.homeView;
                LifecycleOwner homeOwner = homeFragment.getViewLifecycleOwner();
                Lifecycle homeLifecycle = homeOwner.getLifecycle();
                // Fills the home screen's chip adapter. HomeFragment's tag adapter is fed by
                // ConnectionObserver type 3 instead.
                sectionView.chipAdapter.submitData(homeLifecycle, chipData);
                return;
            case 6:
                UserAccount marketUser = (UserAccount) obj;
                MarketFragment marketFragment = (MarketFragment) this.owner;
                SearchEventBus searchEventBus = marketFragment.searchEvents;
                MarketItemDao marketItemDao = marketFragment.searchState.getDatabase().marketItemDao();
                String searchText = marketFragment.binding.getQuery();
                String selectedFilter = marketFragment.selectedFilter;
                MutableLiveData source = searchEventBus.source;
                // The bus is connected to the market DAO before the first search event is posted
                // to its source. The results are then observed through LiveDataObserver type 5.
                searchEventBus.connect(marketItemDao);
                source.setValue(new SearchEventBus.SearchEvent(searchText, selectedFilter));
                marketFragment.searchEvents.results.observe(marketFragment.getViewLifecycleOwner(), new LiveDataObserver(marketFragment, 5));
                ActionEventHandler actionEventHandler = marketFragment.listEvents;
                MarketItemDao marketItemDao2 = marketFragment.searchState.getDatabase().marketItemDao();
                actionEventHandler.getClass();
                // A separate CallbackRunnable built with a second DAO reference is handed to the
                // action handler's executor, which decides where it runs.
                CallbackRunnable callbackRunnable = new CallbackRunnable(10, actionEventHandler, marketItemDao2);
                ((ExecutorService) actionEventHandler.executor).execute(callbackRunnable);
                return;
            case 7:
                PagingData moduleData = (PagingData) obj;
                ModuleListFragment moduleListFragment = (ModuleListFragment) this.owner;
                ModuleListView moduleListView = moduleListFragment.views;
                LifecycleOwner moduleOwner = moduleListFragment.getViewLifecycleOwner();
                Lifecycle moduleLifecycle = moduleOwner.getLifecycle();
                // This page stream is scoped to the module list's view lifecycle.
                moduleListView.adapter.submitData(moduleLifecycle, moduleData);
                return;
            default:
                throw new UnsupportedOperationException("kind " + type + " is in DeckScreenObserverKinds.java");
        }
    }
}
