package search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;

import com.zalvefen.android.databases.models.DaoCallInvoker;
import com.zalvefen.android.databases.models.DaoCallInvokerTasks;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import app.decks.LiveDataDispatcher;
import app.di.DataComponent;
import app.norsaren.AppComponents;
import app.norsaren.DeckViewModel;
import app.norsaren.LiveDataLoader;
import app.payment.PaymentViewModel;
import app.filter.ItemsFragment;
import app.ui.callbacks.LiveDataObserver;

/**
 * Deck search: the query and status chips of FilterFragment pick one of the deck loaders, whose
 * paged decks fill the grid; a tapped deck opens.
 */
public class SearchFragment extends ItemsFragment implements SearchController.SearchListener {
    public UserAccount currentUser;
    public LiveDataLoader loader;
    public DataComponent dataSource;
    public AppComponents loaders;
    public SearchViewModel searchViewModel;
    public String filter = "filter-all";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = new FilterFragment(inflater, container, getComponent().getBillingClient());
        loaders = getComponent().deckComponent().useCases;
        dataSource = getComponent().dataComponent();
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        return views.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user's observer (LiveDataDispatcher kind 5) posts the query to the chip's loader.
        loader = loaderFor(filter);
        new ViewModelProvider(requireActivity()).get(PaymentViewModel.class).state.observe(getViewLifecycleOwner(), new LiveDataDispatcher(5, this));
        searchViewModel.queryKey.observe(getViewLifecycleOwner(), key -> {
            filter = key.filter;
            views.setQuery(key.query);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        views.addListener(this);
        views.searchView.setOnQueryTextListener(new SearchQueryListener(views));
    }

    @Override
    public void onStop() {
        super.onStop();
        views.removeListener(this);
        views.searchView.setOnQueryTextListener(null);
    }

    /** The loader that serves a status chip, by the SQL of the DAO query behind it. */
    public LiveDataLoader loaderFor(String filter) {
        switch (filter) {
            case "filter-my-decks": return loaders.deckLiveDataLoader; // creator = email
            case "filter-free": return loaders.deckRemoteLoader; // level < 5, creator != email
            case "filter-recommended": return loaders.cardListLoader; // recommended = 1
            case "filter-latest": return loaders.deckIdQueryLoader; // ORDER BY id DESC
            case "filter-bookmarked": return loaders.deckListLoader; // bookmark = 1
            case "filter-completed": return loaders.deckCountLoader; // completed = 1
            case "filter-annotated": return loaders.searchLoader; // an annotation exists
            case "filter-reading": return loaders.deckCdnLoader; // reading = 1, completed != 1
            case "filter-pro": return loaders.deckTaskLoader; // level >= 5
            default: return loaders.deckQueryLoader;
        }
    }

    /**
     * Posts the typed query to the chip's loader. The position is the queries' row limit: -1, none,
     * as LiveDataDispatcher kind 5 posts it (the DAO binds the level bound itself).
     */
    public void search() {
        if (currentUser == null) {
            return;
        }
        if (loader != null && loader.observer != null) {
            loader.observer.removeObservers(getViewLifecycleOwner());
        }
        loader = loaderFor(filter);
        loader.observer = Transformations.switchMap(loader.pending, new DaoCallInvokerTasks(6, loader, dataSource.getDatabase().deckDao()));
        loader.pending.setValue(new LiveDataLoader.Request(currentUser, views.getQuery(), -1));
        loader.observer.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 8));
    }

    @Override
    public void onQueryChanged(String query) {
        search();
    }

    @Override
    public void onFilterChanged(String filter) {
        this.filter = filter;
        search();
    }

    @Override
    public void onItemClick(int deckId) {
        if (currentUser == null) {
            return;
        }
        for (Object item : views.adapter.snapshot().getItems()) {
            ModuleEntity deck = (ModuleEntity) item;
            if (deck.id != deckId) {
                continue;
            }
            // The level check of every other screen that opens a deck.
            if (currentUser.level >= deck.getCount()) {
                new ViewModelProvider(requireActivity()).get(DeckViewModel.class).saveState(deck);
                getComponent().navigator().openDeck(-1);
            } else if (currentUser.isContributor()) {
                showError("You don't have access as a Pro Reader", "err");
            } else {
                showError("This deck is only available for Pro users", "err");
            }
        }
    }
}
