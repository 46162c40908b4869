package profile;

import app.decks.DeckListView;
import decksearch.DeckSearchFragment;
import decktab.DeckTabFragment;
import search.FilterFragment;
import search.SearchFragment;

/**
 * The kinds of DeckScreenObserver that no file of the chain constructs (3 DeckTabFragment, 4
 * DeckSearchFragment, and the SearchFragment default), kept here verbatim; this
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
