package profile;

import app.cards.FilterViewModel;
import app.decks.DeckListView;
import decksearch.DeckSearchFragment;
import decktab.DeckTabFragment;
import home.HomePresenter;
import app.home.TabbedListView;
import search.FilterFragment;
import search.SearchFragment;
import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.CollectionDao;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.TransactionLambda;
import com.zalvefen.android.utils.annotation.AnnotationStateHolder;

/**
 * The kinds of DeckScreenObserver that no file of the chain constructs (1 HomePresenter deck, 3
 * DeckTabFragment, 4 DeckSearchFragment, and the SearchFragment default), kept here verbatim; this
 * file stays out of the build and DeckScreenObserver throws for these kinds. Move them back with
 * their screens. The types it shares with DeckScreenObserver are the ones that file imports. The
 * default does what LiveDataObserver's default (ItemsFragment) does, which the deck search runs.
 */
public final class DeckScreenObserverKinds {
    public final int type;
    public final ThemedFragment owner;

    public DeckScreenObserverKinds(ThemedFragment themedFragment, int i) {
        this.type = i;
        this.owner = themedFragment;
    }

    public final void onChanged(Object obj) {
        PageData pageData;
        y_2 lifecycle;
        switch (this.type) {
            case 1:
                ModuleEntity moduleEntity = (ModuleEntity) obj;
                HomePresenter homePresenter = (HomePresenter) this.owner;
                homePresenter.getClass();
                Object[] args = new Object[1];
                args[0] = moduleEntity.collection;
                Logger2.logger.info("deck > %s", args);
                // Set before the rest of this case because the title and both deck ids below read
                // currentDeck.
                homePresenter.currentDeck = moduleEntity;
                TabbedListView tabbedListView = homePresenter.view;
                tabbedListView.userProfile = moduleEntity;
                tabbedListView.registerItemMoveCallback(tabbedListView.cardsAdapter);
                String title = homePresenter.currentDeck.collection;
                homePresenter.view.host.D(title);
                FilterViewModel filterViewModel = (FilterViewModel) homePresenter.filterHolder.b;
                CardDao2 cardDao = homePresenter.dbProvider.b().cardDao();
                int id = homePresenter.currentDeck.getId();
                boolean bookmarkOnly = homePresenter.bookmarkOnly;
                B_2 filterTrigger = filterViewModel.filterTrigger;
                // filterResults is replaced on each deck change, and the observer below attaches
                // to the new instance.
                filterViewModel.filterResults = X_2.a(filterTrigger, new TransactionLambda(9, filterViewModel, cardDao));
                // A new deck starts with an empty filter text and keeps the presenter's current
                // bookmark-only flag.
                filterTrigger.k(new FilterViewModel.FilterParams(id, "", bookmarkOnly));
                ((FilterViewModel) homePresenter.filterHolder.b).filterResults.e(homePresenter.M1(), new EditorObserver(homePresenter, 1));
                AnnotationStateHolder annotationStateHolder = (AnnotationStateHolder) homePresenter.annotationHolder.a;
                CollectionDao collectionDao = homePresenter.dbProvider.b().collectionDao();
                int id2 = homePresenter.currentDeck.getId();
                B_2 stateLiveData = annotationStateHolder.stateLiveData;
                annotationStateHolder.cache = X_2.a(stateLiveData, new TransactionLambda(8, annotationStateHolder, collectionDao));
                // Annotation state for the new deck also starts with empty text.
                stateLiveData.k(new AnnotationStateHolder.AnnotationState(id2, ""));
                ((AnnotationStateHolder) homePresenter.annotationHolder.a).cache.e(homePresenter.M1(), new ConnectionObserver(homePresenter, 1));
                return;
            case 3:
                PageData deckData = (PageData) obj;
                DeckTabFragment deckTabFragment = (DeckTabFragment) this.owner;
                DeckListView deckListView = deckTabFragment.deckView;
                I_2 deckTabOwner = deckTabFragment.M1();
                deckTabOwner.b();
                deckListView.observeDecks(deckTabOwner.c, deckData);
                return;
            case 4:
                pageData = (PageData) obj;
                DeckSearchFragment deckSearchFragment = (DeckSearchFragment) this.owner;
                DeckListView searchListView = deckSearchFragment.deckView;
                I_2 deckSearchOwner = deckSearchFragment.M1();
                deckSearchOwner.b();
                lifecycle = deckSearchOwner.c;
                searchListView.observeDecks(lifecycle, pageData);
                return;
            // Every unlisted type, including negative ones, lands here and expects a
            // SearchFragment owner.
            default:
                pageData = (PageData) obj;
                SearchFragment searchFragment = (SearchFragment) this.owner;
                FilterFragment filterFragment = searchFragment.callbacks;
                I_2 searchOwner = searchFragment.M1();
                searchOwner.b();
                lifecycle = searchOwner.c;
                filterFragment.adapter.k(lifecycle, pageData);
                return;
        }
    }
}
