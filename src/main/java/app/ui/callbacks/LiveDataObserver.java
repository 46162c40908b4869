package app.ui.callbacks;

import app.home.UserFragment;

import app.study.StudyView;
import app.study.QuizController;

import app.decks.DeckListFragment2;
import app.decks.DeckListView;

import androidx.fragment.app.I_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.G_2;
import androidx.lifecycle.X_2;

import search.FilterFragment;
import app.filter.ItemsFragment;

import app.market.MarketFragment;
import app.market.MarketView;

import app.modules.ModuleEventBus;

import app.search.CardBrowserFragment;
import app.search.SearchScreen;

import logging.CrashReporting;

import modulelist.ModuleAdapter;
import modulelist.ModuleListFragment;
import modulelist.ModuleListView;

import paging.PageSnapshot;

import profile.DeckScreenObserver;

import ui.home.HomeFragment;
import ui.home.SectionView;

import com.zalvefen.android.databases.models.DaoLambda;
import com.zalvefen.android.databases.models.ModuleDao;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.MainActivity;

/**
 * One observer for several screens, picked by type. Cases 0, 1 and 6 expect a UserAccount and the
 * other cases a PageSnapshot. The target must match the case's class or the cast throws. Any type
 * other than 0 to 7 falls to default and is cast to ItemsFragment.
 */
public final class LiveDataObserver implements G_2 {
    public final int type;
    public final Object target;

    public LiveDataObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void a(Object obj) {
        Object object = this.target;
        switch (this.type) {
            case 0:
                UserAccount userAccount = (UserAccount) obj;
                MainActivity mainActivity = (MainActivity) object;
                mainActivity.cacheHandle = userAccount;
                break;
            case 1:
                UserAccount userAccount2 = (UserAccount) obj;
                UserFragment fragment = (UserFragment) object;
                fragment.user = userAccount2;
                fragment.views.user = userAccount2;
                // Every user value that arrives here registers another DeckScreenObserver (type 1)
                // on userData.
                fragment.viewModel.userData.e(fragment.M1(), new DeckScreenObserver(fragment, 1));
                break;
            case 2:
                PageSnapshot page = (PageSnapshot) obj;
                QuizController quizController = (QuizController) object;
                StudyView vMFragment = quizController.views;
                I_2 partitionHolder = quizController.M1();
                // On each paging screen, b() is called on the holder before its c field is read
                // and handed with the page to the adapter. Keep that order.
                partitionHolder.b();
                vMFragment.adapter.submitPage(partitionHolder.c, page);
                break;
            case 3:
                PageSnapshot page2 = (PageSnapshot) obj;
                DeckListFragment2 fragmentDecks = (DeckListFragment2) object;
                DeckListView vMFragment2 = fragmentDecks.views;
                I_2 partitionHolder2 = fragmentDecks.M1();
                partitionHolder2.b();
                vMFragment2.submitPage(partitionHolder2.c, page2);
                break;
            case 4:
                PageSnapshot page3 = (PageSnapshot) obj;
                HomeFragment homeFragment = (HomeFragment) object;
                SectionView vMFragment3 = homeFragment.homeView;
                I_2 partitionHolder3 = homeFragment.M1();
                partitionHolder3.b();
                vMFragment3.collectionAdapter.submitPage(partitionHolder3.c, page3);
                break;
            case 5:
                PageSnapshot page4 = (PageSnapshot) obj;
                MarketFragment fragment2 = (MarketFragment) object;
                MarketView vMFragment4 = fragment2.binding;
                I_2 partitionHolder4 = fragment2.M1();
                partitionHolder4.b();
                vMFragment4.adapter.submitPage(partitionHolder4.c, page4);
                break;
            case 6:
                UserAccount userAccount3 = (UserAccount) obj;
                ModuleListFragment moduleListFragment = (ModuleListFragment) object;
                // The fragment's user is assigned even when null. The query below reads it back
                // from the fragment, so a null account is still sent.
                moduleListFragment.user = userAccount3;
                ModuleListView moduleListView = moduleListFragment.views;
                if (userAccount3 != null) {
                    moduleListView.user = userAccount3;
                    ModuleAdapter moduleAdapter = moduleListView.adapter;
                    moduleAdapter.user = userAccount3;
                    // The count is read after the adapter gets the new user, so the range 0 to
                    // itemCount covers every current row.
                    int itemCount = moduleAdapter.a();
                    moduleAdapter.a.d(null, 0, itemCount);
                } else {
                    moduleListView.getClass();
                    // A null user is only reported here. The view and adapter keep their previous
                    // user.
                    CrashReporting.instance.error("user-is-null", new Object[0]);
                }
                ModuleEventBus moduleViewModel = (ModuleEventBus) moduleListFragment.viewModelHolder.value;
                ModuleDao moduleDao = moduleListFragment.dbComponent.database().moduleDao();
                UserAccount account = moduleListFragment.user;
                B_2 lifecycle = moduleViewModel.queryData;
                // results is replaced before the query is posted and before the observer below
                // subscribes. The observer must attach to this new instance, not an earlier one.
                moduleViewModel.results = X_2.a(lifecycle, new DaoLambda(6, moduleViewModel, moduleDao));
                // The query starts with an empty string and the account read from the fragment.
                lifecycle.k(new ModuleEventBus.Query("", account));
                ((ModuleEventBus) moduleListFragment.viewModelHolder.value).results.e(moduleListFragment.M1(), new DeckScreenObserver(moduleListFragment, 7));
                break;
            case 7:
                PageSnapshot page6 = (PageSnapshot) obj;
                CardBrowserFragment cardBrowserFragment = (CardBrowserFragment) object;
                SearchScreen cardBrowserView = cardBrowserFragment.browserView;
                I_2 partitionHolder5 = cardBrowserFragment.M1();
                partitionHolder5.b();
                cardBrowserView.adapter.submitPage(partitionHolder5.c, page6);
                break;
            default:
                PageSnapshot page7 = (PageSnapshot) obj;
                ItemsFragment fragmentItems = (ItemsFragment) object;
                FilterFragment vMFragment5 = fragmentItems.views;
                I_2 partitionHolder6 = fragmentItems.M1();
                partitionHolder6.b();
                vMFragment5.adapter.submitPage(partitionHolder6.c, page7);
                break;
        }
    }
}
