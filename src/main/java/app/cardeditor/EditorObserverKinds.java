/*
 * Routes a paged-items change to one list screen chosen by kind. Kinds 5, 6 and 7 go to three deck
 * list fragments, and any other kind goes to the store list. Each branch casts the stored fragment
 * to the type its kind expects, takes a lifecycle owner from M1(), calls b() on it, and then binds
 * the items to the list using that owner's c field.
 */
package app.cardeditor;

import androidx.fragment.app.I_2;

import app.decks.DeckListView;
import app.decks3.DeckListFragment3;
import app.decks4.DeckListFragment4;
import app.decks5.DeckListFragment5;
import app.store.list.StoreListFragment;
import app.store.list.StoreListView;
import app.ui.ThemedFragment;

import paging.PagedItems;

import java.util.List;

/**
 * EditorObserver's kinds 5 to 7 and its store-list default, kept verbatim out of the build: nothing
 * constructs them and no file holds DeckListFragment3/4/5 or the store list. EditorObserver throws
 * for them.
 */
final class EditorObserverKinds {
    /**
     * Fixed at construction. If the fragment does not match the type its kind expects, onChanged
     * throws ClassCastException.
     */
    final int kind;
    final ThemedFragment fragment;

    EditorObserverKinds(ThemedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Every case ends with return or break, so no branch falls into the next.
     */
    public void onChanged(final Object o) {
        switch (kind) {
            case 5: {
                final PagedItems items = (PagedItems)o;
                final DeckListFragment3 deckListFragment4 = (DeckListFragment3)fragment;
                final DeckListView deckView = deckListFragment4.deckView;
                final I_2 viewLifecycleOwner = deckListFragment4.M1();
                // Every branch calls b() on the owner before passing its c to the view; the order
                // is the same in all four.
                viewLifecycleOwner.b();
                deckView.observeDecks(viewLifecycleOwner.c, items);
                return;
            }
            case 6: {
                final PagedItems items = (PagedItems)o;
                final DeckListFragment4 deckListFragment5 = (DeckListFragment4)fragment;
                final DeckListView deckView = deckListFragment5.deckView;
                final I_2 viewLifecycleOwner = deckListFragment5.M1();
                viewLifecycleOwner.b();
                deckView.observeDecks(viewLifecycleOwner.c, items);
                return;
            }
            case 7: {
                final PagedItems items = (PagedItems)o;
                final DeckListFragment5 deckListFragment6 = (DeckListFragment5)fragment;
                final DeckListView deckView = deckListFragment6.deckView;
                final I_2 viewLifecycleOwner = deckListFragment6.M1();
                viewLifecycleOwner.b();
                deckView.observeDecks(viewLifecycleOwner.c, items);
                return;
            }
            default: {
                // Reached for kind 10 and for any other unlisted kind; the value must be a
                // PagedItems.
                final PagedItems items = (PagedItems)o;
                final StoreListFragment storeListFragment = (StoreListFragment)fragment;
                final StoreListView listView = storeListFragment.listView;
                final I_2 viewLifecycleOwner = storeListFragment.M1();
                viewLifecycleOwner.b();
                // Unlike the deck branches, which call observeDecks on their view, this branch
                // observes the list view's own liveData field with the items.
                listView.liveData.observe(viewLifecycleOwner.c, items);
                break;
            }
        }
    }
}
