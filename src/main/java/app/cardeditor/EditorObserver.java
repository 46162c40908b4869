package app.cardeditor;

import androidx.fragment.app.I_2;
import androidx.lifecycle.Observer;

import app.cards.CardDetailPresenter;
import app.cards.FindCardByIdTask;
import app.collections.CollectionsFragment;
import app.collections.LibraryPageController;
import app.decks.DeckListFragment;
import app.decks.DeckListFragment2;
import app.decks.DeckListView;
import app.decks3.DeckListFragment3;
import app.decks4.DeckListFragment4;
import app.decks5.DeckListFragment5;
import app.home.HomeScreen;
import app.store.StoreItemFragment;
import app.store.list.StoreListFragment;
import app.store.list.StoreListView;
import app.ui.ThemedFragment;
import app.ui.callbacks.LiveDataObserver;

import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;

import java.util.List;
import java.util.concurrent.ExecutorService;

import paging.PagedItems;

import serialization.JsonMapper;

import ui.home.HomeFragment;
import ui.home.SectionView;

/**
 * One observer shared by several screens. kind decides which fragment type the held fragment is
 * cast to and what type each emitted value must have. A mismatch throws ClassCastException.
 */
public final class EditorObserver implements Observer {

    public final int kind;
    public final ThemedFragment fragment;

    public EditorObserver(final ThemedFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // Kinds 0 to 9 have their own branch; every other value falls through to the store list
        // branch.
        switch (kind) {
            case 0: {
                CardEditorFragment CardEditorFragment;
                // The card is stored on the fragment first, so it is already set whether the
                // lookup below runs or not.
                final ModuleEntity currentCard = (CardEditorFragment = (CardEditorFragment)fragment).currentCard = (ModuleEntity)o;
                timber.log.Timber.d("got deck .title %s .id %s", new Object[] { currentCard.collection,
                        currentCard.getId() });
                final int cardId = CardEditorFragment.getArguments().getInt("card-id");
                // A card-id of -1 skips the lookup and calls deleteCard instead.
                if (cardId != -1) {
                    CardEditorFragment.editorView.notifyEdited(true);
                    timber.log.Timber.d("get card with id %s", new Object[] { cardId });
                    // The lookup goes to the presenter's executor, so the card arrives after this
                    // method returns. The id is read a second time for the task.
                    final CardDetailPresenter presenter = (CardDetailPresenter)CardEditorFragment.components.setStore;
                    final CardDao2 cardDao = CardEditorFragment.database.database.cardDao();
                    final int cardIdToFind = CardEditorFragment.getArguments().getInt("card-id");
                    ((ExecutorService)presenter.executor).execute(new FindCardByIdTask(presenter, cardDao, cardIdToFind));
                    return;
                }
                CardEditorFragment.deleteCard();
                return;
            }
            case 1: {
                final HomeScreen HomeScreen;
                final List list = (List)o;
                (HomeScreen = (HomeScreen)fragment).homeView.sections.adapter.submit(list);
                return;
            }
            case 2: {
                final PagedItems items = (PagedItems)o;
                app.collections.CollectionsFragment CollectionsFragment;
                final LibraryPageController collectionsView = (CollectionsFragment = (app.collections.CollectionsFragment)fragment).collectionsView;
                // Every paged branch follows the same order: take the owner from M1(), call b() on
                // it, then pass its c field together with the page.
                final I_2 viewLifecycleOwner = CollectionsFragment.M1();
                viewLifecycleOwner.b();
                collectionsView.adapter.observe(viewLifecycleOwner.c, items);
                return;
            }
            case 3: {
                final UserAccount currentUser = (UserAccount)o;
                final DeckListFragment deckListFragment = (DeckListFragment)fragment;
                // The same account is stored on the fragment, the view and the adapter before
                // initAdapter runs.
                deckListFragment.currentUser = currentUser;
                final DeckListView deckView = deckListFragment.deckView;
                deckView.deck = currentUser;
                deckView.adapter.bind(currentUser);
                deckListFragment.initAdapter();
                break;
            }
            case 4: {
                final DeckListFragment2 deckListFragment2 = (DeckListFragment2)fragment;
                deckListFragment2.pendingItem = (ItemRecord)o;
                // The search click listener is cleared before the deck titled after the emitted
                // item is loaded.
                deckListFragment2.deckView.searchView.setOnSearchClickListener(null);
                deckListFragment2.useCases.repository.load(deckListFragment2.dataSource.getAppDatabase().getCollectionId(),
                        deckListFragment2.currentUser, deckListFragment2.pendingItem.title, true);
                // Each emission registers one more LiveDataObserver of kind 3, tied to the owner
                // from M1().
                deckListFragment2.useCases.repository.liveData.observe(deckListFragment2.M1(), new LiveDataObserver(deckListFragment2, 3));
                deckListFragment2.deckView.setTitleText(deckListFragment2.pendingItem.title);
                return;
            }
            case 5: {
                final PagedItems items = (PagedItems)o;
                final DeckListFragment3 deckListFragment4 = (DeckListFragment3)fragment;
                final DeckListView deckView = deckListFragment4.deckView;
                final I_2 viewLifecycleOwner = deckListFragment4.M1();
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
            case 8: {
                final PagedItems items = (PagedItems)o;

                final HomeFragment HomeFragment;
                final SectionView homeView = (HomeFragment = (HomeFragment)fragment).homeView;
                final I_2 viewLifecycleOwner = HomeFragment.M1();
                viewLifecycleOwner.b();
                homeView.collectionTagAdapter.observe(viewLifecycleOwner.c, items);

                return;
            }
            case 9: {
                final StoreItemFragment storeItemFragment = (StoreItemFragment)fragment;
                // The emitted value is ignored. The menu is invalidated first, and then the item
                // is parsed again from the args-item JSON string.
                storeItemFragment.j2().invalidateOptionsMenu();
                final MarketItem item = (MarketItem)new JsonMapper().read(MarketItem.class, storeItemFragment.f.getString("args-item"));
                storeItemFragment.marketItem = item;
                storeItemFragment.ui.header.setTitle(item.getTitle());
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
                listView.liveData.observe(viewLifecycleOwner.c, items);
                break;
            }
        }
    }
}
