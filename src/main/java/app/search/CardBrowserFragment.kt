package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.ThemedFragment
import app.cards.CardDetailPresenter
import app.cards.CardDetailView
import app.cards.CardsSearchViewModel
import app.cards.FindCardByIdTask
import app.decks.DeckListFragment
import app.decks.LiveDataDispatcher
import app.norsaren.DeckJsonCallback
import app.norsaren.DeckJsonPresenter
import app.norsaren.DeckLookupRunnable
import app.norsaren.DeckViewModel
import app.ui.callbacks.AppNavigator
import app.config.SettingsProvider
import app.payments.PaymentViewModel
import app.component.DataComponent
import com.zalvefen.android.R
import com.zalvefen.android.databases.models.CollectionEntity
import com.zalvefen.android.databases.models.ModuleEntity
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.databases.models.Card
import com.zalvefen.android.utils.collection.CollectionUpdates
import com.zalvefen.android.utils.collection.CollectionViewModel
import java.util.concurrent.ExecutorService
import json.JsonHelper
import logging.Logger
import strings.StringUtil

open class CardBrowserFragment : ThemedFragment(), SearchListener,
    CardDetailView, DeckJsonCallback, CollectionUpdates.CollectionSaveListener {

    lateinit var browserView: SearchScreen

    var currentUser: UserAccount? = null
    lateinit var navigator: AppNavigator
    lateinit var services: SettingsProvider
    lateinit var statsViewModel: PaymentViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var cardListViewModel: DeckJsonPresenter
    lateinit var collectionHelper: CollectionUpdates
    lateinit var collectionViewModel: CollectionViewModel
    lateinit var cardViewModel: DeckViewModel

    lateinit var dataSource: DataComponent

    var currentDeck: Card? = null

    var searchFilterEnabled: Boolean = false

    override fun showPosition(index: Int) {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.card_browser, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        browserView = SearchScreen(inflater, container, getComponent().searchTheme())

        val deckComponent = getComponent().deckComponent()
        services = deckComponent.settings
        cardListViewModel = deckComponent.deckJson.presenter
        collectionHelper = deckComponent.collections.updates
        dataSource = getComponent().dataComponent()
        navigator = getComponent().navigator()

        // Scoped to the activity, so these view models are shared with its other fragments and
        // outlive this fragment's view.
        collectionViewModel = ViewModelProvider(requireActivity())[CollectionViewModel::class.java]

        cardViewModel = ViewModelProvider(requireActivity())[DeckViewModel::class.java]

        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]

        statsViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]

        browserView.setPrimaryFilter(false)
        return browserView.rootView
    }

    //region SearchListener

    override fun onQueryChanged(query: String) {
        Logger.debug("onQuery %s", query)
        // The query and filter go into the activity-scoped view model, so onViewCreated can
        // restore them.
        searchViewModel.results.k(
            SearchState(this.browserView.query, searchFilterEnabled))
        (services.preferences as CardsSearchViewModel).triggerSearch(query, currentUser, searchFilterEnabled)
    }

    override fun e2() {
        super.e2()
        // Everything attached here is detached in f2; keep the two lists in step.
        browserView.attach(this)
        browserView.searchView.setQueryRefinementEnabled(true)
        browserView.searchView.setOnQueryTextListener(SearchQueryListener(browserView))
        (services.executor as CardDetailPresenter).attach(this)
        cardListViewModel.attach(this)
        collectionHelper.attach(this)
    }

    override fun f2() {
        super.f2()
        browserView.detach(this)
        // The listener is removed before the query is reset, so the reset does not reach
        // SearchQueryListener.
        browserView.searchView.setOnQueryTextListener(null)
        browserView.query = ""
        browserView.setSecondaryFilter(false)
        (services.executor as CardDetailPresenter).detach(this)
        cardListViewModel.detach(this)
        collectionHelper.detach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        browserView.host.title = "Card Browser"

        // Restores the last query and filter from the view model only on a fresh creation.
        if (savedInstanceState == null) {
            val state = searchViewModel.results.value
            if (state != null) {
                searchFilterEnabled = state.enabled
                val query = state.query
                if (!StringUtil.isEmpty(query)) {
                    Logger.debug("restoring-search %s", JsonHelper().encode(state))
                    browserView.query = query
                }
            }
        }

        statsViewModel.liveData.observe(viewLifecycleOwner, LiveDataDispatcher(4, this))

        browserView.setSecondaryFilter(true)
        browserView.setPrimaryFilter(true)
    }

    override fun onItemSelected(position: Int) {
        // Requires services.executor to be a CardDetailPresenter and its presenterExecutor an
        // ExecutorService, or the casts throw.
        val presenter = services.executor as CardDetailPresenter
        val cardDao = dataSource.database().cardDao()
        val task = FindCardByIdTask(presenter, cardDao, position)
        (presenter.presenterExecutor as ExecutorService).execute(task)
    }

    override fun onCollectionSaved(collection: CollectionEntity) {
        // A user may open a collection only if their level is at least the collection's level. A
        // null user is logged, and nothing is shown.
        if (currentUser != null) {
            val level = collection.level
            if (currentUser!!.level >= level) {
                collectionViewModel.select(collection)
                val fragment: Fragment = DeckListFragment()
                val bundle = Bundle()
                bundle.putBoolean("args-is-module", false)
                fragment.arguments = bundle
                navigator.fragmentHost.show(fragment, "deck-list-fragment")
            } else {
                showInfo("You don't have access as a free user")
            }
        } else {
            Logger.warn("user-is-null")
        }
    }

    override fun onDeckLoaded(deck: ModuleEntity, requestCode: String) {
        if (currentUser != null) {
            val level = deck.level()
            if (currentUser!!.level >= level) {
                cardViewModel.select(deck)
                // These codes must match the ones given to DeckLookupRunnable. The card path
                // relies on currentDeck having been set in showCard2, else the !! throws.
                if ("req-code-get-deck" == requestCode) {
                    navigator.openDeck(-1)
                } else if ("req-code-get-deck-then-card" == requestCode) {
                    navigator.openDeck(currentDeck!!.id)
                }
            } else {
                showInfo("You don't have access as a free user")
            }
        } else {
            Logger.warn("user-is-null")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.filter_secondary) {
            // Toggling the filter saves the new state and reruns the current search, as a query
            // change does.
            searchFilterEnabled = !searchFilterEnabled
            searchViewModel.results.k(
                SearchState(browserView.query, searchFilterEnabled))
            (services.preferences as CardsSearchViewModel).triggerSearch(browserView.query, currentUser, searchFilterEnabled)
            return true
        }
        return false
    }

    override fun isBackEnabled(): Boolean {
        // Each back press undoes one step: a non-empty query is cleared first, then an enabled
        // filter. It returns true only when both are already clear.
        if (!browserView.query.isEmpty()) {
            browserView.query = ""
            return false
        } else if (searchFilterEnabled) {
            searchFilterEnabled = false
            searchViewModel.results.k(
                SearchState(browserView.query, searchFilterEnabled))
            (services.preferences as CardsSearchViewModel).triggerSearch(browserView.query, currentUser, searchFilterEnabled)
            return false
        }
        return true
    }

    override fun showCard2(card: Card) {
        // Kept so onDeckLoaded can open the deck at this card once the lookup finishes.
        currentDeck = card
        val presenter = cardListViewModel
        val moduleDao = dataSource.database().moduleDao()
        val deckId = card.deckId
        val task = DeckLookupRunnable(presenter, moduleDao, deckId, "req-code-get-deck-then-card")
        (presenter.executor as ExecutorService).execute(task)
    }
}
