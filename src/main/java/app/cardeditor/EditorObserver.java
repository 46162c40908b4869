/*
 * A single Observer class serves several screens: the kind fixed at construction decides which
 * fragment type the stored fragment is cast to and how the observed value is used. Kind 0 stores a
 * loaded ModuleEntity on the card editor, then either starts a card lookup or deletes the card.
 * Kind 1 passes a list to the home presenter's adapter, and kinds 2 and 8 submit PagingData bound
 * to the view lifecycle. Kinds 3 and 4 set up the deck list screens, and kind 9 re-reads the store
 * item from the fragment's arguments. If the kind and the fragment type don't match, the cast
 * throws ClassCastException.
 */
package app.cardeditor;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.cards.CardDetailPresenter;
import app.cards.FindCardByIdTask;
import app.collections.CollectionsFragment;
import app.collections.LibraryPageController;
import app.decks.DeckListFragment;
import app.decks.DeckListFragment2;
import app.decks.DeckListView;
import home.HomePresenter;
import app.store.StoreItemFragment;
import app.ui.ThemedFragment;
import app.ui.callbacks.LiveDataObserver;

import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import java.util.List;
import java.util.concurrent.ExecutorService;

import androidx.paging.PagingData;

import com.google.gson.Gson;

import ui.home.HomeFragment;
import ui.home.SectionView;

public final class EditorObserver implements Observer {

    /**
     * Fixed for the observer's life. Only 0 to 4, 8 and 9 are handled; any other value throws
     * IllegalStateException on the first change.
     */
    public final int kind;
    public final ThemedFragment fragment;

    public EditorObserver(final ThemedFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (kind) {
            case 0: {
                CardEditorFragment CardEditorFragment;
                // The value is stored on the fragment first, so currentCard is set even on the -1
                // path that deletes the card.
                final ModuleEntity currentCard = (CardEditorFragment = (CardEditorFragment)fragment).currentCard = (ModuleEntity)o;
                // A null ModuleEntity would throw NullPointerException here when its collection
                // field is read.
                timber.log.Timber.d("got deck .title %s .id %s", new Object[] { currentCard.collection,
                        currentCard.getId() });
                // getArguments() must be non-null. If "card-id" is absent, getInt returns 0, which
                // is treated like any real id rather than as -1.
                final int cardId = CardEditorFragment.getArguments().getInt("card-id");
                // Any id other than -1, for example 42, marks the editor as edited and looks that
                // card up. An id of -1 goes to deleteCard instead.
                if (cardId != -1) {
                    CardEditorFragment.editorView.notifyEdited(true);
                    timber.log.Timber.d("get card with id %s", new Object[] { cardId });
                    // The presenter comes from components.setStore by cast. It supplies the
                    // executor and is passed into the lookup task.
                    final CardDetailPresenter presenter = (CardDetailPresenter)CardEditorFragment.components.setStore;
                    final CardDao2 cardDao = CardEditorFragment.database.database.cardDao();
                    // The lookup runs on the presenter's executor, which must be an
                    // ExecutorService or the cast fails.
                    final int cardIdToFind = CardEditorFragment.getArguments().getInt("card-id");
                    ((ExecutorService)presenter.executor).execute(new FindCardByIdTask(presenter, cardDao, cardIdToFind));
                    return;
                }
                CardEditorFragment.deleteCard();
                return;
            }
            case 1: {
                final HomePresenter HomeScreen;
                // The whole list is submitted to the home view's cards adapter, so the presenter's
                // view must already exist.
                final List list = (List)o;
                (HomeScreen = (HomePresenter)fragment).view.cardsAdapter.submit(list);
                return;
            }
            case 2: {
                final PagingData items = (PagingData)o;
                app.collections.CollectionsFragment CollectionsFragment;
                final LibraryPageController collectionsView = (CollectionsFragment = (app.collections.CollectionsFragment)fragment).collectionsView;
                // Binding submitData to the view's lifecycle, rather than the fragment's own,
                // limits the paging work to the life of the view.
                final LifecycleOwner viewLifecycleOwner = CollectionsFragment.getViewLifecycleOwner();
                collectionsView.adapter.submitData(viewLifecycleOwner.getLifecycle(), items);
                return;
            }
            case 3: {
                final UserAccount currentUser = (UserAccount)o;
                final DeckListFragment deckListFragment = (DeckListFragment)fragment;
                // The same UserAccount is set on the fragment, on its view as deck and on the
                // adapter, and all three are set before initAdapter is called.
                deckListFragment.currentUser = currentUser;
                final DeckListView deckView = deckListFragment.deckView;
                deckView.deck = currentUser;
                deckView.adapter.setCurrentDeck(currentUser);
                deckListFragment.initAdapter();
                break;
            }
            case 4: {
                final DeckListFragment2 deckListFragment2 = (DeckListFragment2)fragment;
                // pendingItem is stored first because the load call and the title text below both
                // read its title through this field.
                deckListFragment2.pendingItem = (ItemRecord)o;
                deckListFragment2.deckView.searchView.setOnSearchClickListener(null);
                // Loads with the current user and the item's title, passing true. The result is
                // then observed on the view lifecycle by a LiveDataObserver of kind 3.
                deckListFragment2.useCases.deckEditor.load(deckListFragment2.dataSource.getDatabase().deckDao(),
                        deckListFragment2.currentUser, deckListFragment2.pendingItem.title, true);
                deckListFragment2.useCases.deckEditor.result.observe(deckListFragment2.getViewLifecycleOwner(), new LiveDataObserver(deckListFragment2, 3));
                deckListFragment2.deckView.setTitleText(deckListFragment2.pendingItem.title);
                return;
            }
            case 8: {
                final PagingData items = (PagingData)o;

                final HomeFragment HomeFragment;
                final SectionView homeView = (HomeFragment = (HomeFragment)fragment).homeView;
                final LifecycleOwner viewLifecycleOwner = HomeFragment.getViewLifecycleOwner();
                // Same pattern as kind 2, but it feeds the home view's collection tag adapter.
                homeView.collectionTagAdapter.submitData(viewLifecycleOwner.getLifecycle(), items);

                return;
            }
            case 9: {
                final StoreItemFragment storeItemFragment = (StoreItemFragment)fragment;
                // The observed value is not used here. A change only refreshes the options menu
                // and rebuilds the item from the "args-item" JSON argument.
                storeItemFragment.requireActivity().invalidateOptionsMenu();
                // Gson returns null for null or empty input, and a null item would make getTitle()
                // below throw NullPointerException.
                final MarketItem item = new Gson().fromJson(storeItemFragment.requireArguments().getString("args-item"), MarketItem.class);
                storeItemFragment.marketItem = item;
                storeItemFragment.ui.header.setTitle(item.getTitle());
                return;
            }
            default:
                // Kinds 5 to 7 and the store list (nothing constructs them; no file holds their
                // fragments) wait in EditorObserverKinds.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
