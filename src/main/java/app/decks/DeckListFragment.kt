/*
 * Base fragment for a deck grid that turns list callbacks into navigation or background work and
 * shows the outcome. Opening a deck navigates. Renaming, changing an image, toggling visibility,
 * copying, exporting and deleting queue a task on a presenter's executor with a deck DAO, and the
 * presenters answer through the View2 and callback interfaces this class implements. Those answers
 * can only reach the fragment between onStart and onStop, where it registers and unregisters
 * itself on six presenters and the image store. The deck picked for a rename or an image change is
 * kept in deckId and survives recreation through the saved-state bundle.
 */
package app.decks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.IndexedCallback
import com.zalvefen.android.R
import com.zalvefen.android.databases.models.ModuleEntity as Deck
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.utils.cdn.CdnActionTask
import com.zalvefen.android.utils.collection.CollectionServices
import com.zalvefen.android.utils.collection.CollectionUpdateTask
import com.zalvefen.android.utils.collection.CollectionViewModel
import app.di.DataComponent
import app.di.DeckComponent
import app.dictionary.TextInputDialog
import app.events.store.EventLoggerHolder
import app.files.ClipboardUtils
import app.files.FileType
import app.files.FileUtils
import app.images.ImageSaveTask
import app.images.ImageStore
import timber.log.Timber
import app.ui.callbacks.AppNavigator
import app.cardeditor.EditorObserver
import app.payment.PaymentViewModel
import search.SearchFragment
import home.HomePresenter
import startup.Initializer
import app.norsaren.LiveDataLoader
import app.ui.ThemedFragment
import app.norsaren.AppComponents
import app.norsaren.DeckCompletionPresenter
import app.norsaren.DeckDeletePresenter
import app.norsaren.DeckExporter
import usecases.DeckHelper
import app.norsaren.DeckImagePresenter
import app.norsaren.UpdateImageTask as DeckImageTask
import app.norsaren.DeckStatsPresenter
import app.norsaren.DeckUpdatePresenter
import app.norsaren.DeckViewModel
import app.modules.ModuleViewModel
import app.norsaren.UpdateCompletedTask as DeckVisibilityTask
import app.norsaren.NorsaRenTask as ExportDeckTask
import database.DatabaseProvider
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ExecutorService

abstract class DeckListFragment : ThemedFragment(), BaseCardListView.CardListListener, DeckDeletePresenter.View2, DeckExporter.ExportCallback, DeckStatsPresenter.View2, DeckUpdatePresenter.View2, TextInputDialog.InputResultListener, DeckCompletionPresenter.View2, ImageStore.ImageStoreCallback, DeckImagePresenter.View2 {

    lateinit var deckView: DeckListView
    lateinit var dataSource: DataComponent
    lateinit var navigator: AppNavigator

    lateinit var collectionHolder: CollectionServices
    lateinit var controller: EventLoggerHolder
    lateinit var useCases: AppComponents
    lateinit var viewModel: PaymentViewModel

    /**
     * Stays null until set from outside; while it is null, onDeckClicked only logs a warning and
     * opens nothing.
     */
    @JvmField var currentUser: UserAccount? = null

    lateinit var collectionViewModel: CollectionViewModel

    lateinit var syncUseCases: LiveDataLoader

    lateinit var deckViewModel: DeckViewModel

    /** The module whose decks are listed ("args-is-module"), as the home and module screens select it. */
    lateinit var shareViewModel: ModuleViewModel

    /**
     * The deck targeted by a pending rename or gallery pick, with 0 meaning none; both follow-ups
     * check deckId > 0 before acting, and the value is saved and restored under
     * args-rename-deck-id.
     */
    var deckId: Int = 0

    var deckHelper: DeckHelper? = null

    /**
     * Subclasses supply the adapter setup; nothing in this class calls it.
     */
    abstract fun initAdapter()

    fun getDialogFactory(): dialogs.InputDialogHelper = dialogs.InputDialogHelper()

    override fun onCreateView(
            inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Every lateinit collaborator is filled in here, before later lifecycle callbacks read
        // them; the four view models are scoped to the activity, so they are shared with other
        // fragments of the same activity.
        deckView = DeckListView(inflater, group, getComponent().getBillingClient())
        val components: DeckComponent = getComponent().deckComponent()

        controller = components.controller
        collectionHolder = components.collectionHolder
        useCases = components.useCases
        dataSource = getComponent().dataComponent()
        navigator = getComponent().navigator()
        getComponent().preferences()
        (getComponent().initializer as Initializer).initialize()
        deckViewModel = ViewModelProvider(requireActivity())[DeckViewModel::class.java]
        collectionViewModel = ViewModelProvider(requireActivity())[CollectionViewModel::class.java]
        syncUseCases = useCases.deckListLoader
        viewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        shareViewModel = ViewModelProvider(requireActivity())[ModuleViewModel::class.java]
        // Restores the deck chosen before recreation, so a rename confirmation or gallery result
        // that arrives afterwards still targets it.
        if (savedInstanceState != null && savedInstanceState.containsKey("args-rename-deck-id")) {
            deckId = savedInstanceState.getInt("args-rename-deck-id")
        }
        deckView.header.visibility = View.GONE
        return deckView.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, EditorObserver(this, 3))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // deckId is written even when it is 0, which onCreateView then restores as the same
        // no-selection default.
        outState.putInt("args-rename-deck-id", deckId)
    }

    /**
     * Clears the spinner that onShareModule started, then passes the file to the share target
     * named by the channel; mail gets no MIME type, and an unknown channel leaves the file
     * unshared.
     */
    override fun onDeckExported(file: File, channel: String) {
        Timber.i("onExportDeckUseCaseSuccess %s", file.absolutePath)
        deckView.setLoading(false)
        val provider: String = FileUtils.getAuthority(requireContext())
        when (channel) {
            "share-mail" -> dispatcher.sendMail(
                    file,
                    provider
            )
            "share-telegram" -> dispatcher.sendTelegram(provider, file, FileType.LXP.mime)
            "share-general" -> dispatcher.shareGeneral(
                    requireContext(),
                    provider,
                    file,
                    FileType.LXP.mime
            )
        }
    }

    override fun onDeckSelected(deck: Deck) {
        deckId = deck.id
        // The id must be stored first, because the gallery result only arrives later in
        // onActivityResultReceived, which reads deckId to decide which deck gets the picture.
        dispatcher.pickImage(REQ_CODE_IMAGE_GALLERY)
    }

    /**
     * Runs after the picked image has been written to a file; the file's URI string is then stored
     * on the deck in deckId by a task on the image presenter's executor.
     */
    override fun onImageSaved(i: Int, file: File) {
        deckView.setLoading(false)
        val uri = Uri.fromFile(file).toString()
        val presenter = useCases.deckImagePresenter
        val dao = DatabaseProvider.getInstance(requireContext()).database.deckDao()
        presenter.executor.execute(DeckImageTask(presenter, dao, deckId, uri))
    }

    override fun openDeckSearch() {
        navigator.fragmentHost.showFragment(SearchFragment(), DECK_SEARCH_TAG)
    }

    override fun onInputConfirmed(title: String, text: String, requestCode: String) {
        // Only dialogs opened by showRenameDialog carry this request code; with deckId 0 the typed
        // text is ignored.
        if (REQ_CODE_RENAME_DECK == requestCode && deckId > 0) {
            deckView.setLoading(true)
            val presenter = useCases.deckUpdatePresenter
            val dao = DatabaseProvider.getInstance(requireContext()).database.deckDao()
            val id = deckId
            presenter.executor.execute(CollectionUpdateTask(presenter, dao, id, text, 1))
        }
    }

    override fun onShareModule(deck: Deck, action: String) {
        // share-link only builds a link and copies it; any other action turns the spinner on and
        // goes to the export task, and onDeckExported handles the channels share-mail,
        // share-telegram and share-general.
        if (action == "share-link") {
            try {
                val encoding = FileUtils.charsetName
                val baseUrl = "https://www.deckshare.example/app-links/"
                // Both query values are URL-encoded with FileUtils.charsetName; the collection
                // parameter takes the deck's title, and the deck parameter takes its collection.
                val link = baseUrl + "?collection=" + URLEncoder.encode(
                        deck.title,
                        encoding
                ) + "&deck=" + URLEncoder.encode(deck.collection, encoding)
                ClipboardUtils.copyToClipboard(requireContext(), link)
            } catch (e: Exception) {
                // An encoding or clipboard failure is reported through onMessage, which also
                // clears the loading state.
                onMessage(e.toString())
            }
        } else {
            deckView.setLoading(true)
            val manager = useCases.deckFileManager
            val database = DatabaseProvider.getInstance(requireContext()).database
            manager.executor.execute(ExportDeckTask(manager, deck, database, action))
        }
    }

    override fun onDeckClicked(deck: Deck) {
        val user = currentUser
        if (user != null) {

            // && binds tighter than ||, so access needs either the user's level to reach
            // deck.count, or a contributor or pro user whose email equals deck.subtitle. Example:
            // level 3 against count 5 fails the first test, but a pro user with a matching email
            // still gets in.
            if (user.level >= deck.count || (user.isContributor() || user.isPro()) && deck.subtitle == user.email) {
                showInfo(deck.collection)
                // The deck is saved in the activity-wide DeckViewModel before navigating, so it is
                // already in place when the next screen starts.
                deckViewModel.saveState(deck)
                navigator.openDeck(-1)
            } else {
                // Pro users who fail the check get a different message from everyone else.
                if (user.isPro()) {

                    showError("You don't have access as a Pro Reader", "err")
                } else {

                    showError("This deck is only available for Pro users", "err")
                }
            }
        } else {
            Timber.w("user-is-null")
        }
    }

    /** The deck's page (its cards and annotations): the deck is selected in the activity's DeckViewModel, which the page observes. */
    override fun openCards(deck: Deck) {
        deckViewModel.select(deck)
        navigator.fragmentHost.showFragment(HomePresenter(), "deck-page-fragment")
    }

    override fun onSearchTextChanged(text: String) {
    }

    override fun showImageUpdated() {
        showInfo(this.getString(R.string.feedback_update_success))
        // Replacing the layout manager with a new two-column grid makes the list lay itself out
        // again.
        deckView.recyclerView.layoutManager = GridLayoutManager(deckView.rootView.context, 2)
    }

    override fun showDeleted() {
        deckView.setLoading(false)
        showInfo(this.getString(R.string.feedback_update_success))
    }

    override fun showCompleted() {
        deckView.setLoading(false)
        showInfo(this.getString(R.string.feedback_update_success))
    }

    override fun showDeckUpdated() {
        deckView.setLoading(false)
        showInfo(this.getString(R.string.feedback_update_success))
    }

    override fun onActivityResultReceived(requestcode: Int, resultcode: Int, intent: Intent?) {
        super.onActivityResultReceived(requestcode, resultcode, intent)
        // A non-OK result shows "Try again!" whatever the request code; an OK result for any other
        // request code is ignored.
        if (resultcode == Activity.RESULT_OK) {
            // deckId > 0 ties the result to the deck chosen in onDeckSelected; ImageStore saves
            // the image off the main thread before onImageSaved stores its URI on the deck.
            if (requestcode == REQ_CODE_IMAGE_GALLERY && deckId > 0) {
                deckView.setLoading(true)
                val data = intent!!.data
                val store = controller.mediaManager as ImageStore
                val database = DatabaseProvider.getInstance(requireContext()).database
                val id = deckId
                store.executor.execute(ImageSaveTask(store, 1, database, id, data))
                return
            }
        } else {
            showError("Try again!", "err")
        }
    }

    override fun showRenameDialog(deck: Deck) {
        deckId = deck.id
        // deckId is set before the dialog opens, so onInputConfirmed knows which deck to rename.
        dialogs.InputDialogHelper.show(childFragmentManager, "Rename", deck.collection, REQ_CODE_RENAME_DECK)
    }

    /**
     * Message paths also stop the loading indicator, so a failed task does not leave it spinning.
     */
    override fun onMessage(message: String) {
        super.onMessage(message)
        deckView.setLoading(false)
    }

    override fun showStatsUpdated() {
        deckView.setLoading(false)
        showInfo(this.getString(R.string.feedback_update_success))
    }

    /**
     * Unlike the other deck actions, this one does not turn the loading indicator on.
     */
    override fun copyDeck(deck: Deck) {
        val presenter = useCases.deckStatsPresenter
        val dao = DatabaseProvider.getInstance(requireContext()).database.deckDao()
        (presenter.executor as ExecutorService).execute(CdnActionTask(presenter, dao, deck, 4))
    }

    override fun onDialogDismissed() {}

    override fun onStart() {
        super.onStart()
        deckView.addListener(this)
        val view = deckView
        // The load state listener is created once and kept on the view
        val listener = view.helper ?: ForwardingFunction(view, 0).also { view.helper = it }
        // The cast only satisfies the compiler: ForwardingFunction is a one-argument function on
        // the JVM, and kind 0 handles CombinedLoadStates and returns Unit.
        @Suppress("UNCHECKED_CAST")
        view.adapter.addLoadStateListener(listener as (CombinedLoadStates) -> Unit)
        val search = view.searchView
        search.isQueryRefinementEnabled = true
        search.setOnSearchClickListener(ClickDispatcher(view, 0))
        search.setOnQueryTextListener(SearchQueryListener(view))
        // Presenter and image-store callbacks reach this fragment only while it is started; onStop
        // removes each of these registrations.
        useCases.deckStatsPresenter.addListener(this)
        useCases.deckCompletionPresenter.addListener(this)
        useCases.deckUpdatePresenter.addListener(this)
        useCases.deckDeletePresenter.addListener(this)
        useCases.deckFileManager.addListener(this)
        useCases.deckImagePresenter.addListener(this)
        (controller.mediaManager as ImageStore).addListener(this)
        deckView.setRefreshing(true)
    }

    override fun onStop() {
        super.onStop()
        deckView.removeListener(this)
        val view = deckView
        // The instance stored on the view is reused, so removeLoadStateListener matches the
        // listener that onStart added.
        val listener = view.helper ?: ForwardingFunction(view, 0).also { view.helper = it }
        @Suppress("UNCHECKED_CAST")
        view.adapter.removeLoadStateListener(listener as (CombinedLoadStates) -> Unit)
        val search = view.searchView
        search.setOnSearchClickListener(null)
        search.setOnQueryTextListener(null)

        useCases.deckStatsPresenter.removeListener(this)
        useCases.deckCompletionPresenter.removeListener(this)
        useCases.deckUpdatePresenter.removeListener(this)
        useCases.deckDeletePresenter.removeListener(this)
        useCases.deckFileManager.removeListener(this)
        useCases.deckImagePresenter.removeListener(this)
        (controller.mediaManager as ImageStore).removeListener(this)
        // Clearing the query and the refresh state means the next onStart begins with an empty
        // search.
        deckView.setQuery("")
        deckView.setRefreshing(false)
    }

    override fun isBackEnabled(): Boolean {

        // Back first clears a non-empty query and is consumed. With the query "abc", the first
        // press empties it and returns false, and the second press returns true.
        if (deckView.getQuery().isNotEmpty()) {
            deckView.setQuery("")
            return false
        }
        return true
    }

    override fun toggleDeckVisibility(deck: Deck) {
        deckView.setLoading(true)
        val presenter = useCases.deckCompletionPresenter
        val dao = DatabaseProvider.getInstance(requireContext()).database.deckDao()
        // Requests the opposite of the deck's current visibility.
        // The task writes the deck's completed column, which a Deck reads into bookmark.
        val visible = !deck.bookmark
        (presenter.executor as ExecutorService).execute(DeckVisibilityTask(presenter, dao, deck, visible))
    }

    override fun confirmDeleteDeck(deck: Deck) {
        // Deletion goes through the callback given to the confirm dialog, which carries this
        // fragment and the deck.
        getComponent().dialogs().showConfirm(
                requireContext(), "Do you want to delete this deck ?", "Delete", IndexedCallback(3, this, deck)
        )
    }

    companion object {
        private const val DECK_SEARCH_TAG = "deck-search-fragment"
        /**
         * The rename code is a String because onInputConfirmed receives request codes as strings,
         * while the gallery code is compared against Int activity results.
         */
        private const val REQ_CODE_IMAGE_GALLERY = 2
        private const val REQ_CODE_RENAME_DECK = "req-code-rename-deck"
    }
}
