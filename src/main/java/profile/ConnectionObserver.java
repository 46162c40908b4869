/*
 * Feeds LiveData emissions to one of five screen updates, chosen by the type fixed at
 * construction. Each case casts both the emitted value and the owner to the classes it needs, so a
 * type must be paired with a matching owner or a ClassCastException follows. Types 0, 1 and 3 hand
 * paging data to a list adapter on the profile, home presenter and home screens. Type 2 reacts to
 * a collection by loading its decks, and every other type stores a user on the subscription view
 * model and starts a billing connection.
 */
package profile;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;

import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.subscription.SubscriptionViewModel;

import app.norsaren.DeckEditorViewModel;
import app.decks.DeckListFragment2;
import app.decks.DeckListView;
import app.decks.LiveDataDispatcher;
import ui.home.HomeFragment;
import ui.home.SectionView;
import home.HomePresenter;
import app.home.TabbedListView;
import timber.log.Timber;
import androidx.paging.PagingData;
import app.ui.ThemedFragment;

public final class ConnectionObserver implements Observer {
    public final int type;
    public final ThemedFragment owner;

    public ConnectionObserver(ThemedFragment themedFragment, int i) {
        this.type = i;
        this.owner = themedFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                PagingData proData = (PagingData) obj;
                ProfileFragment profileFragment = (ProfileFragment) this.owner;
                Card2 card2 = profileFragment.binding;
                LifecycleOwner profileOwner = profileFragment.getViewLifecycleOwner();
                Lifecycle profileLifecycle = profileOwner.getLifecycle();
                // Passing the view lifecycle lets the adapter stop collecting this page stream
                // when the fragment's view is destroyed, so the stream does not outlive the view.
                card2.proRow.submitData(profileLifecycle, proData);
                return;
            case 1:
                PagingData pageData = (PagingData) obj;
                HomePresenter homePresenter = (HomePresenter) this.owner;
                TabbedListView tabbedListView = homePresenter.view;
                LifecycleOwner homeOwner = homePresenter.getViewLifecycleOwner();
                Lifecycle lifecycle = homeOwner.getLifecycle();
                // DeckScreenObserver type 1 uses this type to observe the annotation holder's
                // paged results.
                tabbedListView.annotationsAdapter.submitData(lifecycle, pageData);
                return;
            case 2:
                CollectionEntity collectionEntity = (CollectionEntity) obj;
                DeckListFragment2 deckListFragment2 = (DeckListFragment2) this.owner;
                // Both the fragment and its view keep the collection. It is set on the view before
                // the floating button check below, which skips the update while either the
                // collection or the deck user is null.
                deckListFragment2.parentCollection = collectionEntity;
                deckListFragment2.deckView.collection = collectionEntity;
                DeckEditorViewModel deckEditorViewModel = deckListFragment2.useCases.deckEditor;
                ModuleEntityDao moduleEntityDao = deckListFragment2.dataSource.getDatabase().deckDao();
                UserAccount userAccount = deckListFragment2.currentUser;
                String collectionName = deckListFragment2.parentCollection.title;
                deckEditorViewModel.load(moduleEntityDao, userAccount, collectionName, false);
                // Deck editor results are dispatched back to this fragment through
                // LiveDataDispatcher type 0, bound to the view lifecycle.
                deckListFragment2.useCases.deckEditor.result.observe(deckListFragment2.getViewLifecycleOwner(), new LiveDataDispatcher(0, deckListFragment2));
                deckListFragment2.deckView.setTitleText(deckListFragment2.parentCollection.title);
                DeckListView deckListView = deckListFragment2.deckView;
                UserAccount deckUser = deckListView.deck;
                if (deckUser != null && deckListView.collection != null) {
                    // 0 shows the button and 8 hides it. The button is visible when the deck user
                    // is a super user or the collection is writable, so a non-super user on a
                    // read-only collection gets no button.
                    deckListView.fab.setVisibility(deckUser.isSuperUser() || deckListView.collection.writable ? 0 : 8);
                }
                return;
            case 3:
                PagingData tagData = (PagingData) obj;
                HomeFragment homeFragment = (HomeFragment) this.owner;
                SectionView sectionView = homeFragment.homeView;
                LifecycleOwner sectionOwner = homeFragment.getViewLifecycleOwner();
                Lifecycle sectionLifecycle = sectionOwner.getLifecycle();
                sectionView.tagAdapter.submitData(sectionLifecycle, tagData);
                return;
            default:
                UserAccount subscriber = (UserAccount) obj;
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) this.owner;
                // The user is stored before the view model is passed to connect, so it is already
                // set when that call runs.
                subscriptionViewModel.currentUser = subscriber;
                Timber.i("establishConnection");
                subscriptionViewModel.billingClient.connect(subscriptionViewModel);
                return;
        }
    }
}
