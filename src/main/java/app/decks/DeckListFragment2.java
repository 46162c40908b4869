/*
 * Deck list screen for one parent collection that adds an options menu, deck creation and two
 * import paths to DeckListFragment. It is registered with the deck-list and collection presenters
 * only between onStart and onStop, and it hands database work to their executors, turning the
 * loading indicator on before a task and off in the callbacks that report back. Creating a deck
 * runs onDialogDismissed, then the input dialog, then onInputConfirmed with req-code-add-deck.
 * Restoring a backup runs showBackups, BackupImportDialog, onResult and showDeckNames, and ends in
 * onInputConfirmed with req-code-import-backup, with importedQuestions carrying the names between
 * the last two steps.
 */
package app.decks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import app.cardeditor.EditorObserver;
import app.norsaren.DeckListPresenter;
import app.files.DialogLauncher;
import app.files.FileType;

import com.zalvefen.android.R;
import com.zalvefen.android.databases.Database;
import com.zalvefen.android.databases.models.CollectionEntity;
import com.zalvefen.android.databases.models.ModuleEntityDao;
import com.zalvefen.android.databases.models.ItemRecord;
import com.zalvefen.android.databases.models.ModuleEntity;
import com.zalvefen.android.databases.models.UserAccount;
import com.zalvefen.android.screens.dialogs.backup.BackupImportDialog;
import com.zalvefen.android.utils.collection.CollectionDataTask;
import com.zalvefen.android.utils.collection.CollectionImportTask;
import com.zalvefen.android.utils.collection.CollectionPresenter;
import com.zalvefen.android.utils.collection.ImportOrSaveTask;
import com.zalvefen.android.utils.collection.InsertCardsTask;

import dialogs.InputDialogHelper;
import profile.ConnectionObserver;
import com.google.gson.Gson;
import database.DatabaseProvider;
import timber.log.Timber;
import ui.text.IconSpec;
import ui.text.IconTextDrawable;

import java.util.ArrayList;
import java.util.List;

public class DeckListFragment2 extends DeckListFragment implements DeckListPresenter.View2, CollectionPresenter.CollectionView, BackupImportDialog.Callback {
    /**
     * Refilled by showDeckNames and read when the backup deck name is confirmed; if it is still
     * empty at that point, the import stops with an error.
     */
    public final ArrayList<String> importedQuestions;
    public ItemRecord pendingItem;
    /**
     * Must be set before a deck is added or imported, since both paths read its title; the restore
     * menu item shows only when it is writable.
     */
    public CollectionEntity parentCollection;

    public DeckListFragment2() {
        this.importedQuestions = new ArrayList<>();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removal in onStop, so this fragment receives presenter callbacks only while
        // it is started.
        useCases.deckListPresenter.addListener(this);
        collectionHolder.presenter.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        useCases.deckListPresenter.removeListener(this);
        collectionHolder.presenter.removeListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.deck_list_menu, menu);
        MenuItem sortMenuItem = menu.findItem(R.id.action_sort);
        sortMenuItem.setIcon(new IconTextDrawable(requireContext(), new IconSpec("miro sort")));
        MenuItem restoreMenuItem = menu.findItem(R.id.action_restore);
        restoreMenuItem.setIcon(new IconTextDrawable(requireContext(), new IconSpec("miro restore")));
        restoreMenuItem.setVisible(this.parentCollection != null && this.parentCollection.writable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_restore) {
            if (this.currentUser.isPro() || this.currentUser.isSuperUser()) {
                // Request code 101 is matched in onActivityResultReceived, and the picker offers
                // the LXP, text and CSV MIME types.
                dispatcher.pickFile(101, FileType.LXP.mime, FileType.TEXT.mime, FileType.CSV.mime);
            } else {
                showError("This feature is only available for pro users", "err");
            }
            return true;
        } else if (itemId == R.id.action_sort_by_title) {
            // Each sort choice passes the current search text with a sort key, so sorting keeps
            // the active filter; onSearchTextChanged does the reverse and keeps the current sort
            // key.
            useCases.deckEditor.setTitle(deckView.getQuery(), "title");
            return true;
        } else if (itemId == R.id.action_sort_by_created) {
            useCases.deckEditor.setTitle(deckView.getQuery(), "creation-time");
            return true;
        } else if (itemId == R.id.action_sort_by_modified) {
            useCases.deckEditor.setTitle(deckView.getQuery(), "last-modified");
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        super.onActivityResultReceived(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and only the picker's own request code 101 is handled here.
        if (resultCode == -1 && requestCode == 101) {
            deckView.setLoading(true);
            Uri uri = data.getData();
            CollectionPresenter presenter = collectionHolder.presenter;
            java.util.concurrent.Executor executor = presenter.executor;
            CollectionImportTask task2 = new CollectionImportTask(presenter, uri);
            // The import task runs on the collection presenter's executor; loading stays shown
            // until one of the callbacks below clears it.
            executor.execute(task2);
        }
    }

    @Override
    public void showEmpty() {
        deckView.setLoading(false);
        showInfo(getString(R.string.tag_select_deck_1));
    }

    @Override
    public void initAdapter() {
        Bundle bundle = getArguments();
        // getArguments must be non-null; the args-is-module flag picks which view model's live
        // data feeds this screen and which observer handles it.
        if (bundle.getBoolean("args-is-module")) {
            shareViewModel.liveData.observe(getViewLifecycleOwner(), new EditorObserver(this, 4));
        } else {
            collectionViewModel.liveData.observe(getViewLifecycleOwner(), new ConnectionObserver(this, 2));
        }
    }

    @Override
    public void onDataReset() {
        deckView.setLoading(false);
        Timber.d("onImportQuestionsListUseCaseSuccess");
    }

    @Override
    public void onCountsChanged(int deckCount, int cardCount) {
        deckView.setLoading(false);
        // For example, 1 deck and 3 cards gives "Imported 1 deck and 3 cards", while 0 takes the
        // plural.
        String deckLabel = deckCount == 1 ? "deck" : "decks";
        String cardLabel = cardCount == 1 ? "card" : "cards";
        String msg = "Imported " + deckCount + " " + deckLabel + " and " + cardCount + " " + cardLabel;
        showInfo(msg);
    }

    @Override
    public void onInputConfirmed(String title, String input, String requestCode) {
        super.onInputConfirmed(title, input, requestCode);
        String deckType = requestCode;
        final ModuleEntity module;
        // For a new deck the typed input becomes collection and the parent collection's title
        // becomes title. Subtitle records the creator's email, falling back to "zalvefen" when the
        // user has none; DeckCardAdapter and DeckListView compare subtitle with the user's email
        // to decide ownership.
        if (requestCode.equals("req-code-add-deck")) {
            UserAccount user = currentUser;
            String collectionName = parentCollection.title;
            String collectionType = input;
            module = new ModuleEntity();
            module.collection = collectionType;
            module.subtitle = null != user.email ? user.email : "zalvefen";
            module.title = collectionName;
            module.icon = "miro collections";
            module.image = "deck-default.webp";
            deckView.setLoading(true);

            DeckListPresenter presenter = useCases.deckListPresenter;
            java.util.concurrent.Executor executor2 = presenter.executor;
            ModuleEntityDao deckDao = DatabaseProvider.getInstance(requireContext()).database.deckDao();
            CollectionEntity targetCollection = parentCollection;
            ImportOrSaveTask task2 = new ImportOrSaveTask(presenter, module, deckDao, targetCollection);
            executor2.execute(task2);
            return;
        }
        if (deckType.equals("req-code-import-backup")) {
            ArrayList<String> importedQuestions = this.importedQuestions;
            // An empty list means no names came through showDeckNames, so no deck is built and no
            // task is queued.
            if (importedQuestions.isEmpty()) {
                showError("Question List is Empty. Try Again.", "err");
                return;
            }
            String err = "zalvefen";
            UserAccount user2 = currentUser;
            String collectionName2 = parentCollection.title;
            ModuleEntity module2 = new ModuleEntity();
            module2.collection = input;
            module2.subtitle = null != user2.email ? user2.email : err;
            module2.title = collectionName2;
            module2.icon = "miro collections";
            module2.image = "deck-default.webp";
            CollectionPresenter presenter2 = collectionHolder.presenter;
            Database database2 = DatabaseProvider.getInstance(requireContext()).database;
            CollectionEntity targetCollection = parentCollection;
            // Unlike the add path, this task gets the whole database and the imported names, and
            // it runs on the collection presenter's executor.
            InsertCardsTask task = new InsertCardsTask(presenter2, module2, database2, targetCollection, importedQuestions);
            presenter2.executor.execute(task);
        }
    }

    @Override
    public void onDialogDismissed() {
        // Only these roles get the dialog, and its request code routes the confirmed name back to
        // the add-deck branch of onInputConfirmed.
        if ((this.currentUser.isPro() || this.currentUser.isContributor() || this.currentUser.isSuperUser())) {
            InputDialogHelper dialogHelper = getDialogFactory().create();
            FragmentManager fm = getChildFragmentManager();
            dialogHelper.getClass();
            InputDialogHelper.show(fm, "Create new deck", "", "req-code-add-deck");
            return;
        }
        showError("This feature is only available for pro users", "err");
    }

    @Override
    public void onResult(String requestCode, ArrayList filesList) {
        if (requestCode.equals("req-code-import-backup")) {
            deckView.setLoading(true);
            CollectionPresenter presenter = collectionHolder.presenter;
            java.util.concurrent.Executor executor = presenter.executor;
            // The selected backup files go to CollectionDataTask on the collection executor,
            // together with the parent collection, the current user and the database.
            CollectionDataTask task = new CollectionDataTask(presenter, parentCollection, currentUser, filesList, DatabaseProvider.getInstance(requireContext()).database, 0);
            executor.execute(task);
        }
    }

    @Override
    public void showBackups(ArrayList files) {
        deckView.setLoading(false);
        InputDialogHelper dialogHelper = getDialogFactory().create();
        FragmentManager fm = getChildFragmentManager();
        dialogHelper.getClass();
        BackupImportDialog dialog = new BackupImportDialog();
        Bundle args = new Bundle();
        // The file list is serialised with Gson into args-backup, and the request code passed
        // along is the one onResult checks for.
        String json = new Gson().toJson(files);
        args.putString("args-backup", json);
        args.putString("args-req-code", "req-code-import-backup");
        dialog.setArguments(args);
        DialogLauncher.show(fm, dialog, "backup-file-dialog-fragment");
    }

    @Override
    public void showDecks() {
        // Reports a name clash through onMessage rather than listing decks.
        onMessage("Already exists. Choose another name");
    }

    @Override
    public void onSearchTextChanged(String text) {
        useCases.deckEditor.setTitle(text, useCases.deckEditor.title);
    }

    @Override
    public void showDeckNames(List<String> names) {
        ArrayList<String> importedQuestions = this.importedQuestions;
        // Clearing first means each call replaces the names rather than appending, so a repeated
        // import does not mix two lists.
        importedQuestions.clear();
        importedQuestions.addAll(names);
        InputDialogHelper dialogHelper = getDialogFactory().create();
        FragmentManager fm = getChildFragmentManager();
        dialogHelper.getClass();
        InputDialogHelper.show(fm, "Enter Deck Name", "", "req-code-import-backup");
    }
}
