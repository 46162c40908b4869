/*
 * Serves as one callback object for confirm dialogs, popup menus and Play services tasks. The kind
 * field chooses what each callback does, and target and payload carry the objects it acts on.
 * onConfirmed and onMenuItemClick branch on kind and cast target and payload to the types that
 * branch expects, so a dispatcher built with a mismatched kind and target fails with
 * ClassCastException on its first callback. onComplete ignores kind and treats target as a
 * PurchaseFragment. Each branch either queues background work on an executor or fans an event out
 * to the listeners held by the target.
 */
package app.home;

import app.billing.PurchaseFragment;
import app.cards.SyncPresenter;
import app.collections.BaseDeckPresenter;
import app.collections.CollectionsFragment;
import app.collections.LibraryPageController;
import app.decks.BaseCardListView;
import app.decks.DeckListView;
import app.decks.DeckCardAdapter;
import app.norsaren.DeckDeletePresenter;
import app.norsaren.DeleteDecksTask;
import dialogs.ConfirmCallback;
import timber.log.Timber;
import app.market.MarketFragment;
import app.store.StoreItemFragment;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;
import com.zalvefen.android.R;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.Card;
import com.zalvefen.android.databases.models.CardDao2;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.MarketItem;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.cdn.CdnActionTask;
import com.zalvefen.android.utils.cdn.EncryptedDeckImporter;
import com.zalvefen.android.utils.collection.CollectionWorkTask;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class TaskCallbackDispatcher implements ConfirmCallback, PopupMenu.OnMenuItemClickListener, OnCompleteListener {
    /**
     * In onConfirmed, kinds 0 to 2 throw, 7 imports from the market and any other value deletes
     * decks. In onMenuItemClick, 3 drives the collection menu and any other value drives the deck
     * menu.
     */
    public final int kind;

    /**
     * The fragment, controller or view that the chosen branch casts to and works through.
     */
    public final Object target;

    /**
     * The branch's argument: a list of decks, a MarketItem, a FirebaseUser, a CollectionEntity or
     * a ModuleEntity, depending on kind and callback.
     */
    public final Object payload;

    public TaskCallbackDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // app.dialog.ConfirmListener
    public void onConfirmed() {
        switch (this.kind) {
            // These kinds have no confirm action in this class and throw
            // UnsupportedOperationException.
            case 0:
            case 1:
            case 2:
                throw new UnsupportedOperationException("kind " + kind + " is in TaskCallbackDispatcherKinds.java");
            // Java matches case labels before falling to default. So although default is written
            // above case 7, kind 7 still reaches the market branch, and every other unlisted kind
            // deletes decks.
            default:
                StoreItemFragment storeItemFragment = (StoreItemFragment) this.target;
                // Progress is shown before the task is queued, because the deletion runs later on
                // the executor.
                storeItemFragment.ui.setProgressVisible(true);
                DeckDeletePresenter deckDeletePresenter = storeItemFragment.dataProvider.deckDeletePresenter;
                Database storeDatabase = storeItemFragment.userStore.getDatabase();
                String collection = storeItemFragment.marketItem.getCollection();
                boolean module = storeItemFragment.marketItem.isModule();
                Object obj3 = this.payload;
                // getClass throws NullPointerException early if the presenter is null. The
                // deletion task needs the payload list, the market item's collection, the store
                // database and the module flag.
                deckDeletePresenter.getClass();
                ((ExecutorService) deckDeletePresenter.executor).execute(new DeleteDecksTask(deckDeletePresenter, (List) obj3, collection, storeDatabase, module));
                return;
            case 7:
                MarketFragment marketFragment = (MarketFragment) this.target;
                // Loading is flagged first for the same reason: the import below runs
                // asynchronously.
                marketFragment.binding.setLoading(true);
                EncryptedDeckImporter encryptedDeckImporter = marketFragment.cdnClient;
                Database database = marketFragment.searchState.getDatabase();
                Object obj4 = this.payload;
                // Queues a CdnActionTask for the selected item's file against the search state's
                // database.
                encryptedDeckImporter.getClass();
                ((ExecutorService) encryptedDeckImporter.executor).execute(new CdnActionTask(encryptedDeckImporter, database, ((MarketItem) obj4).getFile(), 0));
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Used as the completion listener for the user-role lookup; kind is not read here.
        PurchaseFragment fragment = (PurchaseFragment) this.target;
        fragment.getClass();
        if (task.isSuccessful()) {
            com.google.firebase.firestore.DocumentSnapshot result = (com.google.firebase.firestore.DocumentSnapshot) task.getResult();
            // The role defaults to normal-user and is replaced only when the snapshot has a role
            // field with a non-null string value. For example, a document without role yields
            // normal-user, and one storing "editor" yields editor.
            boolean hasRole = result.contains("role");
            String role = "normal-user";
            if (hasRole) {
                String storedRole = result.getString("role");
                if (storedRole != null) {
                    Timber.i("role %s", storedRole);
                    role = storedRole;
                }
            }
            // Name and email come from the signed-in FirebaseUser in the payload, not from the
            // document.
            FirebaseUser firebaseUser = (FirebaseUser) this.payload;
            fragment.user = new UserAccount(firebaseUser.getDisplayName(), firebaseUser.getEmail(), role);
            // The photo URL is optional; without one, photoUrl is left as the constructor set it.
            if (firebaseUser.getPhotoUrl() != null) {
                UserAccount userAccount = fragment.user;
                Uri photoUri = firebaseUser.getPhotoUrl();
                userAccount.getClass();
                userAccount.photoUrl = photoUri.toString();
            }
            // Every successful lookup marks the account paid before it is published to the view
            // model.
            fragment.user.paid = true;
            fragment.viewModel.setUser(fragment.user);
        } else {
            Timber.w("get-user-role-task failed");
        }
        // Runs on both paths, so the fragment learns the lookup ended whether or not it succeeded.
        fragment.onRoleRequestFinished();
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 3:
                LibraryPageController libraryPageController = (LibraryPageController) this.target;
                libraryPageController.getClass();
                int itemId = menuItem.getItemId();
                CollectionEntity collectionEntity = (CollectionEntity) this.payload;
                // One read-only view of the controller's listeners is made up front and reused by
                // whichever branch matches.
                Set unmodifiableSet = Collections.unmodifiableSet((Set) libraryPageController.listeners);
                // The three share entries all go to onCollectionRenamed and differ only in the
                // channel string they pass.
                if (itemId == R.id.shareLink_share) {
                    Iterator it = unmodifiableSet.iterator();
                    while (it.hasNext()) {
                        ((BaseDeckPresenter.DeckEventListener) it.next()).onCollectionRenamed(collectionEntity, "share-telegram");
                    }
                } else if (itemId == R.id.sharemail_share) {
                    Iterator it2 = unmodifiableSet.iterator();
                    while (it2.hasNext()) {
                        ((BaseDeckPresenter.DeckEventListener) it2.next()).onCollectionRenamed(collectionEntity, "share-mail");
                    }
                } else if (itemId == R.id.sharegeneral_share) {
                    Iterator it3 = unmodifiableSet.iterator();
                    while (it3.hasNext()) {
                        ((BaseDeckPresenter.DeckEventListener) it3.next()).onCollectionRenamed(collectionEntity, "share-general");
                    }
                } else if (itemId == R.id.selectCollection_collection) {
                    Iterator it4 = unmodifiableSet.iterator();
                    while (it4.hasNext()) {
                        ((BaseDeckPresenter.DeckEventListener) it4.next()).onCollectionSelected(collectionEntity);
                    }
                } else if (itemId == R.id.editCollection_collection) {
                    Iterator it5 = unmodifiableSet.iterator();
                    while (it5.hasNext()) {
                        ((BaseDeckPresenter.DeckEventListener) it5.next()).onCollectionEdited(collectionEntity);
                    }
                } else if (itemId == R.id.toggleCollection_collection) {
                    Iterator it6 = unmodifiableSet.iterator();
                    while (it6.hasNext()) {
                        ((BaseDeckPresenter.DeckEventListener) it6.next()).onCollectionToggled(collectionEntity);
                    }
                } else if (itemId == R.id.openCollection_collection) {
                    Iterator it7 = unmodifiableSet.iterator();
                    while (it7.hasNext()) {
                        ((BaseDeckPresenter.DeckEventListener) it7.next()).onCollectionOpened(collectionEntity);
                    }
                } else if (itemId == R.id.deleteCollection_collection) {
                    Iterator it8 = unmodifiableSet.iterator();
                    while (it8.hasNext()) {
                        ((BaseDeckPresenter.DeckEventListener) it8.next()).onCollectionDeleted(collectionEntity);
                    }
                }
                // An unmatched id notifies nobody but still reaches return true.
                break;
            default:
                // Any kind other than 3 is treated as the deck menu, so target must be a
                // DeckListView and payload a ModuleEntity.
                DeckListView deckCardListener = (DeckListView) this.target;
                deckCardListener.getClass();
                int itemId2 = menuItem.getItemId();
                ModuleEntity moduleEntity = (ModuleEntity) this.payload;
                DeckListView deckCardAdapter = deckCardListener;
                // Move is reported as copyDeck. The share entries and import/export all go to
                // onShareModule with a channel string, with import/export passing share-link.
                // Select, edit, the visibility entry, delete and cards each go to their own
                // listener method.
                if (itemId2 == R.id.moveModule_module) {
                    Iterator it9 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it9.hasNext()) {
                        ((BaseCardListView.CardListListener) it9.next()).copyDeck(moduleEntity);
                    }
                } else if (itemId2 == R.id.sharegeneral_module) {
                    Iterator it10 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it10.hasNext()) {
                        ((BaseCardListView.CardListListener) it10.next()).onShareModule(moduleEntity, "share-general");
                    }
                } else if (itemId2 == R.id.sharemail_module) {
                    Iterator it11 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it11.hasNext()) {
                        ((BaseCardListView.CardListListener) it11.next()).onShareModule(moduleEntity, "share-mail");
                    }
                } else if (itemId2 == R.id.shareLink_module) {
                    Iterator it12 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it12.hasNext()) {
                        ((BaseCardListView.CardListListener) it12.next()).onShareModule(moduleEntity, "share-telegram");
                    }
                } else if (itemId2 == R.id.importExport_module) {
                    Iterator it13 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it13.hasNext()) {
                        ((BaseCardListView.CardListListener) it13.next()).onShareModule(moduleEntity, "share-link");
                    }
                } else if (itemId2 == R.id.selectCards_module) {
                    Iterator it14 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it14.hasNext()) {
                        ((BaseCardListView.CardListListener) it14.next()).onDeckSelected(moduleEntity);
                    }
                } else if (itemId2 == R.id.editModule_module) {
                    Iterator it15 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it15.hasNext()) {
                        ((BaseCardListView.CardListListener) it15.next()).showRenameDialog(moduleEntity);
                    }
                } else if (itemId2 == 2131362380) {
                    Iterator it17 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it17.hasNext()) {
                        ((BaseCardListView.CardListListener) it17.next()).toggleDeckVisibility(moduleEntity);
                    }
                } else if (itemId2 == R.id.deleteModule_module) {
                    Iterator it16 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it16.hasNext()) {
                        ((BaseCardListView.CardListListener) it16.next()).confirmDeleteDeck(moduleEntity);
                    }
                } else if (itemId2 == R.id.cards_module) {
                    Iterator it18 = Collections.unmodifiableSet((Set) deckCardAdapter.listeners).iterator();
                    while (it18.hasNext()) {
                        ((BaseCardListView.CardListListener) it18.next()).openCards(moduleEntity);
                    }
                }
        }
        // Unlike MenuClickHandler, every item is reported as handled, including ids that no branch
        // matched.
        return true;
    }
}
