/*
 * Routes LiveData emissions to screens. Each case casts the target to one screen and either stores
 * a user account or submits a page of paging data to that screen's adapter. The type chosen at
 * construction fixes which case runs for every later emission, so one class serves many observers.
 * Case 6 also sets up a follow-up query and observes its results, chaining into
 * DeckScreenObserver.
 */
package app.ui.callbacks;


import app.filter.ItemsFragment;
import app.study.StudyView;
import app.study.DeckFragment;

import app.decks.DeckListFragment2;
import app.decks.DeckListView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;


import app.market.MarketFragment;
import app.market.MarketView;

import modules.ModuleEventBus;

import app.search.CardBrowserFragment;
import app.search.SearchScreen;

import timber.log.Timber;

import modulelist.ModuleAdapter;
import modulelist.ModuleListFragment;
import modulelist.ModuleListView;

import androidx.paging.PagingData;

import profile.DeckScreenObserver;

import search.FilterFragment;

import ui.home.HomeFragment;
import ui.home.SectionView;

import com.zalvefen.android.databases.models.DaoLambda;
import com.zalvefen.android.databases.models.ModuleDao;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

/**
 * One observer for several screens, picked by type. Cases 0 and 6 expect a UserAccount and the
 * other cases a PagingData. The target must match the case's class or the cast throws. Type 1
 * throws: its screen waits in LiveDataObserverScreens. Any type other than 0 to 7 fills the deck
 * search's grid (ItemsFragment).
 */
public final class LiveDataObserver implements Observer {
    /**
     * Chosen once in the constructor; see the class comment for the cases.
     */
    public final int type;
    public final Object target;

    public LiveDataObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        Object object = this.target;
        switch (this.type) {
            case 0:
                UserAccount userAccount = (UserAccount) obj;
                MainActivity mainActivity = (MainActivity) object;
                // Case 0 only caches the account on the activity; nothing is redrawn here.
                mainActivity.cacheHandle = userAccount;
                break;
            case 2:
                PagingData page = (PagingData) obj;
                DeckFragment quizController = (DeckFragment) object;
                StudyView vMFragment = quizController.studyView;
                LifecycleOwner partitionHolder = quizController.getViewLifecycleOwner();
                // On each paging screen, the page is handed to the adapter with the lifecycle of the
                // screen's view.
                vMFragment.adapter.submitData(partitionHolder.getLifecycle(), page);
                break;
            case 3:
                PagingData page2 = (PagingData) obj;
                DeckListFragment2 fragmentDecks = (DeckListFragment2) object;
                DeckListView vMFragment2 = fragmentDecks.deckView;
                LifecycleOwner partitionHolder2 = fragmentDecks.getViewLifecycleOwner();
                // Case 3 hands the page to the deck view's own method instead of to an adapter.
                vMFragment2.observeDecks(partitionHolder2.getLifecycle(), page2);
                break;
            case 4:
                PagingData page3 = (PagingData) obj;
                HomeFragment homeFragment = (HomeFragment) object;
                SectionView vMFragment3 = homeFragment.homeView;
                LifecycleOwner partitionHolder3 = homeFragment.getViewLifecycleOwner();
                vMFragment3.collectionAdapter.submitData(partitionHolder3.getLifecycle(), page3);
                break;
            case 5:
                PagingData page4 = (PagingData) obj;
                MarketFragment fragment2 = (MarketFragment) object;
                MarketView vMFragment4 = fragment2.binding;
                LifecycleOwner partitionHolder4 = fragment2.getViewLifecycleOwner();
                vMFragment4.adapter.submitData(partitionHolder4.getLifecycle(), page4);
                break;
            case 6:
                UserAccount userAccount3 = (UserAccount) obj;
                ModuleListFragment moduleListFragment = (ModuleListFragment) object;
                // The fragment keeps the account even when it is null, and that value is what the
                // query below uses.
                moduleListFragment.user = userAccount3;
                ModuleListView moduleListView = moduleListFragment.views;
                if (userAccount3 != null) {
                    moduleListView.user = userAccount3;
                    ModuleAdapter moduleAdapter = moduleListView.adapter;
                    moduleAdapter.user = userAccount3;
                    int itemCount = moduleAdapter.getItemCount();
                    // Every row from 0 to the item count is marked changed, so rows rebind with
                    // the new account.
                    moduleAdapter.notifyItemRangeChanged(0, itemCount);
                } else {
                    moduleListView.getClass();
                    // A null account is only logged; the view and the adapter keep the account
                    // they had before.
                    Timber.e("user-is-null");
                }
                ModuleEventBus moduleViewModel = (ModuleEventBus) moduleListFragment.viewModelHolder.keyParams;
                ModuleDao moduleDao = moduleListFragment.dbComponent.getDatabase().moduleDao();
                UserAccount account = moduleListFragment.user;
                MutableLiveData lifecycle = moduleViewModel.queryData;
                // results is replaced on each case-6 emission with a switchMap over queryData, so
                // each new query value reruns the DaoLambda lookup against the module DAO.
                moduleViewModel.results = Transformations.switchMap(lifecycle, new DaoLambda(6, moduleViewModel, moduleDao));
                // The query starts with an empty string and the fragment's account. LiveData keeps
                // this value, so the observer attached next to the new results receives its
                // outcome.
                lifecycle.setValue(new ModuleEventBus.ModuleQuery("", account));
                ((ModuleEventBus) moduleListFragment.viewModelHolder.keyParams).results.observe(moduleListFragment.getViewLifecycleOwner(), new DeckScreenObserver(moduleListFragment, 7));
                break;
            case 7:
                PagingData page6 = (PagingData) obj;
                CardBrowserFragment cardBrowserFragment = (CardBrowserFragment) object;
                SearchScreen cardBrowserView = cardBrowserFragment.browserView;
                LifecycleOwner partitionHolder5 = cardBrowserFragment.getViewLifecycleOwner();
                cardBrowserView.adapter.submitData(partitionHolder5.getLifecycle(), page6);
                break;
            case 1:
                // Kind 1 (UserFragment) waits in LiveDataObserverScreens.
                throw new UnsupportedOperationException("LiveDataObserver kind " + type);
            default:
                // Any type not listed above, negatives included, lands here and expects an
                // ItemsFragment target.
                PagingData page7 = (PagingData) obj;
                ItemsFragment fragmentItems = (ItemsFragment) object;
                FilterFragment vMFragment5 = fragmentItems.views;
                LifecycleOwner partitionHolder6 = fragmentItems.getViewLifecycleOwner();
                vMFragment5.adapter.submitData(partitionHolder6.getLifecycle(), page7);
                break;
        }
    }
}
