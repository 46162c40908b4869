/*
 * LiveData observer shared by several fragments; the int kind chosen at construction says which
 * fragment class owner is and how a new value is handled. Kind 0 submits paged decks to the view
 * of DeckListFragment2. Kinds 3, 4 and 5 receive a UserAccount for the home, card browser and
 * search screens, store it, and rebuild that screen's queries for the user. Kinds 1 and 2 throw,
 * and every other kind enables the settings import and export preferences. Where a switchMap is
 * rebuilt, the order is: drop observers of the old LiveData, build the new switchMap over the
 * trigger, set the trigger, then observe with the view lifecycle.
 */
package app.decks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagingData;
import database.DatabaseProvider;

import app.cardeditor.EditorObserver;
import app.cards.SearchViewModel;
import app.collections.DeckListAdapter;
import app.norsaren.LiveDataLoader;
import app.search.CardBrowserFragment;
import app.ui.callbacks.LiveDataObserver;

import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.CollectionDao;
import com.zalvefen.android.databases.models.DaoCallInvokerTasks;
import com.zalvefen.android.databases.models.DaoLambda;
import com.zalvefen.android.databases.models.DaoTransaction;
import com.zalvefen.android.databases.models.DaoTransactionFlows;
import com.zalvefen.android.databases.models.DeckDao;
import com.zalvefen.android.databases.models.DeckQuery;
import com.zalvefen.android.databases.models.ModuleDao;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.collection.CollectionCache;

import events.ActionEventHandler;
import modules.ModuleEventBus;
import profile.ConnectionObserver;
import profile.DeckScreenObserver;
import search.SearchFragment;
import settings.SettingsFragment;
import tasks.TaskRunnable;
import ui.home.HomeFragment;
import ui.home.SectionView;

import java.util.concurrent.ExecutorService;

public final class LiveDataDispatcher implements Observer {
    public final Fragment owner;
    /**
     * Must agree with the owner's class, or the cast in onChanged throws ClassCastException.
     */
    public final int kind;

    public LiveDataDispatcher(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                PagingData<ModuleEntity> decks = (PagingData<ModuleEntity>) value;
                DeckListFragment2 frag = (DeckListFragment2) this.owner;
                DeckListView view = frag.deckView;
                // Initialize the view lifecycle before submitting against it.
                view.observeDecks(frag.getViewLifecycleOwner().getLifecycle(), decks);
                return;
            }
            case 3: {
                UserAccount user = (UserAccount) value;
                HomeFragment frag = (HomeFragment) this.owner;

                frag.currentUser = user;
                SectionView homeView = frag.homeView;
                // Both tag adapters and the collection adapter get the user and rebind every row,
                // so their user-dependent buttons refresh.
                homeView.collectionTagAdapter.setCurrentDeck(user);
                homeView.tagAdapter.setCurrentDeck(user);
                DeckListAdapter collectionAdapter = homeView.collectionAdapter;
                collectionAdapter.subscription = user;
                int count = collectionAdapter.getItemCount();
                collectionAdapter.notifyItemRangeChanged(0, count);

                CollectionCache cache = frag.collectionServices.cache;
                CollectionDao collectionDao = frag.dataComponent.getDatabase().collectionDao();
                UserAccount currentUser = frag.currentUser;
                MutableLiveData trigger = cache.liveData;
                // If the old LiveData kept its observers, it would go on delivering to this
                // lifecycle alongside the new pipeline.
                if (cache.observer != null) cache.observer.removeObservers(frag.getViewLifecycleOwner());
                // Each time the trigger gets a value, switchMap builds a new source through the
                // given function and stops forwarding the previous one.
                cache.observer = Transformations.switchMap(trigger, new DaoTransactionFlows(6, cache, collectionDao));
                // The MutableLiveData keeps this value, so the new pipeline runs with it as soon
                // as the observer below attaches.
                trigger.setValue(new CollectionCache.CacheKey("", currentUser, null));
                frag.collectionServices.cache.observer.observe(frag.getViewLifecycleOwner(), new LiveDataObserver(frag, 4));

                ModuleEventBus moduleBus = (ModuleEventBus) frag.moduleComponent.keyParams;
                ModuleDao moduleDao = frag.dataComponent.getDatabase().moduleDao();
                UserAccount moduleUser = frag.currentUser;
                MutableLiveData moduleTrigger = moduleBus.queryData;
                if (moduleBus.results != null) moduleBus.results.removeObservers(frag.getViewLifecycleOwner());
                moduleBus.results = Transformations.switchMap(moduleTrigger, new DaoLambda(6, moduleBus, moduleDao));
                moduleTrigger.setValue(new ModuleEventBus.ModuleQuery("", moduleUser));
                ((ModuleEventBus) frag.moduleComponent.keyParams).results.observe(frag.getViewLifecycleOwner(), new DeckScreenObserver(frag, 5));

                if (frag.deckComponents.deckQueryLoader.observer != null) frag.deckComponents.deckQueryLoader.observer.removeObservers(frag.getViewLifecycleOwner());
                // load is relied on to assign a fresh observer, because the next line dereferences
                // it straight away.
                frag.deckComponents.deckQueryLoader.load(frag.dataComponent.getDatabase().deckDao(), frag.currentUser, 11);
                frag.deckComponents.deckQueryLoader.observer.observe(frag.getViewLifecycleOwner(), new EditorObserver(frag, 8));

                // The id loader repeats the same remove, load and observe steps against the deck
                // DAO.
                if (frag.deckComponents.deckIdQueryLoader.observer != null) frag.deckComponents.deckIdQueryLoader.observer.removeObservers(frag.getViewLifecycleOwner());
                frag.deckComponents.deckIdQueryLoader.load(frag.dataComponent.getDatabase().deckDao(), frag.currentUser, 11);
                frag.deckComponents.deckIdQueryLoader.observer.observe(frag.getViewLifecycleOwner(), new ConnectionObserver(frag, 3));

                ActionEventHandler eventHandler = frag.deckComponents.tagsLoader;
                ModuleEntityDao deckDao = frag.dataComponent.getDatabase().deckDao();
                // Tag loading is a one-shot task queued on the handler's executor rather than a
                // LiveData pipeline.
                TaskRunnable task = new TaskRunnable(6, eventHandler, deckDao);
                ((ExecutorService) eventHandler.executor).execute(task);
                return;
            }
            case 4: {
                UserAccount user = (UserAccount) value;
                // The card browser reuses its current search text and filter switch, so a change
                // of user re-runs the same search for the new account.
                CardBrowserFragment frag = (CardBrowserFragment) this.owner;
                frag.currentUser = user;
                SearchViewModel model = (SearchViewModel) frag.services.preferences;
                CardDao2 cardDao = DatabaseProvider.getInstance(frag.requireContext()).database.cardDao();
                UserAccount currentUser = frag.currentUser;
                String query = frag.browserView.getQuery();
                boolean filterEnabled = frag.searchFilterEnabled;
                MutableLiveData trigger = model.searchTrigger;
                // Same remove, switchMap, set and observe order as the home screen, with
                // SearchParams as the trigger value.
                if (model.searchResults != null) model.searchResults.removeObservers(frag.getViewLifecycleOwner());
                model.searchResults = Transformations.switchMap(trigger, new DaoLambda(4, model, cardDao));
                trigger.setValue(new SearchViewModel.SearchParams(query, currentUser, filterEnabled));
                ((SearchViewModel) frag.services.preferences).searchResults.observe(frag.getViewLifecycleOwner(), new LiveDataObserver(frag, 7));
                return;
            }
            case 5: {
                UserAccount user = (UserAccount) value;
                // The search screen reruns its deck query with the current text for the new user,
                // then queues a tags load as the home screen does.
                SearchFragment frag = (SearchFragment) this.owner;
                frag.currentUser = user;
                LiveDataLoader loader = frag.loader;
                ModuleEntityDao deckDao = frag.dataSource.getDatabase().deckDao();
                UserAccount currentUser = frag.currentUser;
                String query = frag.views.getQuery();
                MutableLiveData trigger = loader.pending;
                if (loader.observer != null) loader.observer.removeObservers(frag.getViewLifecycleOwner());
                loader.observer = Transformations.switchMap(trigger, new DaoCallInvokerTasks(6, loader, deckDao));
                trigger.setValue(new LiveDataLoader.Request(currentUser, query, -1));
                frag.loader.observer.observe(frag.getViewLifecycleOwner(), new LiveDataObserver(frag, 8));
                ActionEventHandler eventHandler = frag.loaders.tagsLoader;
                ModuleEntityDao historyDao = frag.dataSource.getDatabase().deckDao();
                TaskRunnable task = new TaskRunnable(6, eventHandler, historyDao);
                ((ExecutorService) eventHandler.executor).execute(task);
                return;
            }
            // These kinds are refused with an exception that names LiveDataDispatcherScreens.
            case 1:
            case 2:
                throw new IllegalArgumentException("kind " + this.kind + " is in LiveDataDispatcherScreens");
            // Any kind not matched above, including negative ones and those above 5, is treated as
            // the settings screen: export and import become enabled once a user arrives.
            default: {
                UserAccount user = (UserAccount) value;
                SettingsFragment frag = (SettingsFragment) this.owner;
                frag.user = user;
                frag.exportPreference.setEnabled(true);
                frag.importPreference.setEnabled(true);
            }
        }
    }
}
