/*
 * Builds the library page controller, then between onStart and onStop registers itself with that
 * view, the delete, rename and image presenters and the image store, so their callbacks land here.
 * A filter or search change posts a new cache key, which reloads the paged grid. Renaming and
 * setting an image each take two steps that share collectionId. A menu action stores the id, a
 * dialog or image-picker result later reads it, and the completion callback resets it to 0.
 * Creating and bookmarking run on a background executor and post the reload back through
 * uiExecutor.
 */
package app.collections;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.utils.collection.CollectionCache;
import com.zalvefen.android.utils.collection.CollectionUpdateTask;
import com.zalvefen.android.utils.collection.CollectionViewModel;
import com.zalvefen.android.utils.collection.CollectionWorkTask;
import com.zalvefen.android.utils.collection.DeleteCollectionPresenter;
import com.zalvefen.android.utils.collection.ImagePresenter;
import com.zalvefen.android.utils.collection.RenameCollectionPresenter;
import com.zalvefen.android.utils.collection.RenameCollectionTask;

import java.io.File;
import java.net.URLEncoder;

import app.decks.DeckListFragment2;
import app.dictionary.TextInputDialog;
import app.images.ImageSaveTask;
import app.images.ImageStore;
import app.payment.PaymentViewModel;
import app.ui.ThemedFragment;
import database.DatabaseProvider;
import profile.DeckScreenObserver;

/**
 * The library page: tabs and category chips over the paged grid of collections, and the
 * collection jobs of its popup menu and create tab.
 */
public class CollectionsFragment extends ThemedFragment implements BaseDeckPresenter.DeckEventListener,
        DeleteCollectionPresenter.DeleteCollectionView, RenameCollectionPresenter.RenameCollectionView,
        ImagePresenter.ImageView2, ImageStore.ImageStoreCallback, TextInputDialog.InputResultListener {
    public LibraryPageController collectionsView;
    public DatabaseProvider databaseProvider;
    public CollectionCache collectionsRepository = new CollectionCache();
    public final DeleteCollectionPresenter collectionHandler = new DeleteCollectionPresenter();
    public final RenameCollectionPresenter renamePresenter = new RenameCollectionPresenter();
    public final ImagePresenter imagePresenter = new ImagePresenter();
    public ImageStore imageStore;
    public CollectionViewModel collectionViewModel;
    /**
     * While this is null, onCollectionOpened refuses every collection, and reload sends a null
     * user in the key.
     */
    public UserAccount currentUser;
    /**
     * Starts empty rather than null, so every key built by reload carries a string.
     */
    public String searchQuery = "";
    /**
     * Read by every reload key and given to each collection created here. onNameFiltered replaces
     * it.
     */
    public String selectedCategory = "non-fiction";
    /** Collection awaiting a rename or image result; 0 means none. */
    public int collectionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        collectionsView = new LibraryPageController(inflater, container, getComponent().getBillingClient());
        // back from a collection, the page shows the tab and chip of the category it still lists
        collectionsView.selectCategory(selectedCategory);
        databaseProvider = DatabaseProvider.getInstance(requireContext());
        imageStore = new ImageStore(requireContext());
        collectionViewModel = new ViewModelProvider(requireActivity()).get(CollectionViewModel.class);
        // The bundle is null on first creation. When the fragment is recreated, the pending id
        // comes back, so a rename or image result that arrives afterwards still finds its
        // collection.
        if (savedInstanceState != null) {
            collectionId = savedInstanceState.getInt("args-collection-id");
        }
        return collectionsView.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is tied to the view lifecycle owner, so observation ends when the view is
        // destroyed, not when the fragment is.
        new ViewModelProvider(requireActivity()).get(PaymentViewModel.class).state
                .observe(getViewLifecycleOwner(), new DeckScreenObserver(this, 2));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("args-collection-id", collectionId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each registration here has a matching removal in onStop, so callbacks reach the fragment
        // only while it is started.
        collectionsView.addListener(this);
        collectionsView.tabLayout.addOnTabSelectedListener(collectionsView);
        // A new query listener is created on every start, because onStop replaces it with null.
        collectionsView.searchView.setOnQueryTextListener(new SearchQueryListener(collectionsView));
        collectionHandler.addListener(this);
        renamePresenter.addListener(this);
        imagePresenter.addListener(this);
        imageStore.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        collectionsView.removeListener(this);
        collectionsView.tabLayout.removeOnTabSelectedListener(collectionsView);
        collectionsView.searchView.setOnQueryTextListener(null);
        collectionHandler.removeListener(this);
        renamePresenter.removeListener(this);
        imagePresenter.removeListener(this);
        imageStore.removeListener(this);
    }

    /** Posts the query, user and category, so the paged grid reloads. */
    public void reload() {
        collectionsRepository.liveData.setValue(new CollectionCache.CacheKey(searchQuery, currentUser, selectedCategory));
    }

    @Override
    public void onNameFiltered(String collectionName) {
        selectedCategory = collectionName;
        reload();
    }

    @Override
    public void onSearchQuery(String query) {
        searchQuery = query;
        reload();
    }

    @Override
    public void onCollectionShared(CollectionEntity collection) {
        onCollectionOpened(collection);
    }

    @Override
    public void onCollectionOpened(CollectionEntity collection) {
        // A missing account or a lower level is refused. For example, a level 1 user opening a
        // level 2 collection is refused, while equal levels pass.
        if (currentUser == null || currentUser.level < collection.level) {
            showInfo("You don't have access as a free user");
            return;
        }
        // The collection is stored in the activity-scoped view model before navigation, because
        // the deck list fragment gets only the args-is-module flag as arguments.
        collectionViewModel.saveState(collection);
        DeckListFragment2 fragment = new DeckListFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("args-is-module", false);
        fragment.setArguments(bundle);
        getComponent().navigator().fragmentHost.showFragment(fragment, "deck-list-fragment");
    }

    /** Share items come with their channel: "share-telegram", "share-mail" or "share-general". */
    @Override
    public void onCollectionRenamed(CollectionEntity collection, String channel) {
        String link;
        try {
            // The title is URL-encoded as a query value, so "My Deck" becomes "My+Deck". UTF-8 is
            // always available, and the catch only turns the checked exception into an unchecked
            // one.
            link = "https://www.deckshare.example/app-links/?collection=" + URLEncoder.encode(collection.title, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        // Any channel other than the two checked here keeps the plain-text send intent with no
        // package set.
        if (channel.equals("share-telegram")) {
            intent.setPackage("org.telegram.messenger");
        } else if (channel.equals("share-mail")) {
            // Mail replaces the intent entirely: SENDTO on a bare mailto: URI, with the title as
            // subject and no MIME type.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, collection.title).putExtra(Intent.EXTRA_TEXT, link);
        }
        startActivity(Intent.createChooser(intent, collection.title));
    }

    @Override
    public void onCollectionSelected(CollectionEntity collection) {
        // The id is kept because the picked image arrives later in onActivityResultReceived, which
        // matches the request code 102.
        collectionId = collection.id;
        dispatcher.pickImage(102);
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        super.onActivityResultReceived(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The collectionId check skips a result with no pending
        // collection, for example after onImageUpdated has reset it to 0.
        if (requestCode == 102 && resultCode == -1 && collectionId > 0) {
            // The page stays busy until onImageUpdated clears it after the database update.
            collectionsView.setBusy(true);
            imageStore.executor.execute(new ImageSaveTask(imageStore, 0, databaseProvider.database, collectionId, data.getData()));
        }
    }

    @Override
    public void onImageSaved(int type, File file) {
        // This is the second step of the image flow: the saved file's file URI string is written
        // to the pending collection.
        imagePresenter.executor.execute(new CollectionUpdateTask(imagePresenter, databaseProvider.database.collectionDao(), collectionId, Uri.fromFile(file).toString(), 0));
    }

    @Override
    public void onImageUpdated() {
        collectionsView.setBusy(false);
        // Clearing the id ends the pending image job.
        collectionId = 0;
        showInfo("Image updated");
    }

    @Override
    public void onCollectionEdited(CollectionEntity collection) {
        // The id is stored before the dialog opens, because the entered name comes back separately
        // in onInputConfirmed.
        collectionId = collection.id;
        showInput("Rename collection", collection.title, "req-code-rename-collection");
    }

    @Override
    public void onSelectAll() {
        showInput("Create new collection", "", "req-code-add-collection");
    }

    public void showInput(String title, String content, String requestCode) {
        TextInputDialog dialog = new TextInputDialog();
        Bundle args = new Bundle();
        args.putString("args-title", title);
        args.putString("args-content", content);
        args.putString("args-req-code", requestCode);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), "text-input-dialog");
    }

    @Override
    public void onInputConfirmed(String requestKey, String input, String requestCode) {
        // Rename needs a pending id, while create needs none. Any other request code is ignored.
        if (requestCode.equals("req-code-rename-collection") && collectionId > 0) {
            collectionsView.setBusy(true);
            renamePresenter.executor.execute(new RenameCollectionTask(renamePresenter, databaseProvider.database, input, collectionId));
        } else if (requestCode.equals("req-code-add-collection")) {
            CollectionEntity collection = new CollectionEntity();
            collection.title = input;
            // New collections go into the category currently selected and are marked writable.
            collection.category = selectedCategory;
            collection.writable = true;
            // The name check and the insert run on the background executor. The error or the
            // reload is posted back through uiExecutor, because both touch the views.
            executor.execute(() -> {
                if (databaseProvider.database.collectionDao().existsByTitle(input)) {
                    uiExecutor.execute(() -> showError("Already exists. Choose another name", "err"));
                } else {
                    databaseProvider.database.collectionDao().insert(collection);
                    uiExecutor.execute(this::reload);
                }
            });
        }
    }

    @Override
    public void onRenamed() {
        collectionsView.setBusy(false);
        // Clearing the id ends the pending rename before the grid reloads.
        collectionId = 0;
        reload();
    }

    @Override
    public void onCollectionDeleted(CollectionEntity collection) {
        // Deletion waits for confirmation. Cancel closes the dialog and does nothing else.
        new AlertDialog.Builder(requireContext())
                .setMessage("Delete " + collection.title + " with its decks and cards?")
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    collectionsView.setBusy(true);
                    // The task is given the collection's title, not its id.
                    collectionHandler.executor.execute(new CollectionWorkTask(collectionHandler, databaseProvider.database, collection.title, true, 0));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onDeleted() {
        // collectionId is left as it is, because the delete flow never sets it.
        collectionsView.setBusy(false);
        reload();
    }

    @Override
    public void onCollectionToggled(CollectionEntity collection) {
        executor.execute(() -> {
            // The new value is the negation of the bookmark flag held by this entity, so true is
            // written as false.
            databaseProvider.database.collectionDao().setBookmark(collection.id, !collection.bookmark);
            uiExecutor.execute(this::reload);
        });
    }

    @Override
    public void onCollectionDuplicated(CollectionEntity collection) {
        // No view of this page sends it.
    }
}
