/*
 * Shows the card search screen and turns search input, menu choices and row taps into searches,
 * access checks and navigation. onCreateView pulls its collaborators from getComponent() and
 * activity-scoped view models, then builds the SearchScreen. onStart registers this fragment as a
 * listener on the screen, the card presenter, the deck presenter and the collection observers, and
 * onStop removes every one of them. Each search writes a SearchState of query and filter flag into
 * searchViewModel.results, which onViewCreated reads back to restore the screen. A row tap runs
 * FindCardByIdTask, showCard runs DeckLookupRunnable, and onDeckLoaded or onCollectionSaved opens
 * the next screen if the user's level allows it.
 */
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
import app.cards.CardDetailPresenter.CardDetailView
import app.cards.SearchViewModel as CardsSearchViewModel
import app.cards.FindCardByIdTask
import app.decks.DeckListFragment2
import app.decks.LiveDataDispatcher
import app.norsaren.DeckJsonPresenter.DeckJsonCallback
import app.norsaren.DeckJsonPresenter
import app.norsaren.DeckLookupRunnable
import app.norsaren.DeckViewModel
import app.ui.callbacks.AppNavigator
import app.config.SettingsProvider
import app.payment.PaymentViewModel
import app.di.DataComponent
import com.zalvefen.android.R
import com.zalvefen.android.databases.models.CollectionEntity
import com.zalvefen.android.databases.models.ModuleEntity
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.databases.models.Card
import com.zalvefen.android.utils.collection.CollectionUpdates
import com.zalvefen.android.utils.collection.CollectionViewModel
import java.util.concurrent.ExecutorService
import com.google.gson.Gson
import timber.log.Timber
import app.search.SearchViewModel.SearchState

open class CardBrowserFragment : ThemedFragment(), SearchListenerBase.SearchListener,
    CardDetailView, DeckJsonCallback, CollectionUpdates.CollectionSaveListener {

    lateinit var browserView: SearchScreen

    @JvmField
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

    /**
     * Card last passed to showCard; the "req-code-get-deck-then-card" path in onDeckLoaded reads
     * its id.
     */
    var currentDeck: Card? = null

    @JvmField
    var searchFilterEnabled: Boolean = false

    /**
     * Intentionally does nothing here.
     */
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
        browserView = SearchScreen(inflater, container, getComponent().getBillingClient())

        val deckComponent = getComponent().deckComponent()
        services = deckComponent.settings
        cardListViewModel = deckComponent.useCases.deckJsonPresenter
        collectionHelper = deckComponent.collectionHolder.itemObservers
        dataSource = getComponent().dataComponent()
        navigator = getComponent().navigator()

        // The activity is the owner for all four view models, so they outlive this fragment's view
        // and are shared with other fragments in the same activity.
        collectionViewModel = ViewModelProvider(requireActivity())[CollectionViewModel::class.java]

        cardViewModel = ViewModelProvider(requireActivity())[DeckViewModel::class.java]

        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]

        statsViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]

        // The primary filter stays off until onViewCreated has restored any saved query.
        browserView.setPrimaryFilter(false)
        return browserView.rootView
    }

    //region SearchListener

    override fun onQueryChanged(query: String) {
        Timber.d("onQuery %s", query)
        // The state is saved before the search runs so that onViewCreated can restore it; it
        // stores the screen's current query text, not the query parameter.
        searchViewModel.results.setValue(
            SearchState(this.browserView.query, searchFilterEnabled))
        (services.preferences as CardsSearchViewModel).triggerSearch(query, currentUser, searchFilterEnabled)
    }

    override fun onStart() {
        super.onStart()
        // Each listener added here has a matching removal in onStop, so no callbacks reach this
        // fragment while it is stopped.
        browserView.addListener(this)
        browserView.searchView.setQueryRefinementEnabled(true)
        browserView.searchView.setOnQueryTextListener(SearchQueryListener(browserView))
        (services.setStore as CardDetailPresenter).addListener(this)
        cardListViewModel.addListener(this)
        collectionHelper.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        browserView.removeListener(this)
        browserView.searchView.setOnQueryTextListener(null)
        // The visible query and filter are reset on stop; the SearchState kept in searchViewModel
        // is what brings them back.
        browserView.query = ""
        browserView.setSecondaryFilter(false)
        (services.setStore as CardDetailPresenter).removeListener(this)
        cardListViewModel.removeListener(this)
        collectionHelper.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        browserView.host.setTitle("Card Browser")

        // Restoration from the view model only happens on a fresh creation, when there is no saved
        // instance state.
        if (savedInstanceState == null) {
            val state = searchViewModel.results.value
            if (state != null) {
                searchFilterEnabled = state.enabled
                val query = state.query
                // The filter flag is restored even when the saved query is null or empty; only the
                // query text is skipped.
                if (!query.isNullOrEmpty()) {
                    Timber.d("restoring-search %s", Gson().toJson(state))
                    browserView.query = query
                }
            }
        }

        statsViewModel.state.observe(viewLifecycleOwner, LiveDataDispatcher(4, this))

        // Both filters are switched on only after the query has been restored.
        browserView.setSecondaryFilter(true)
        browserView.setPrimaryFilter(true)
    }

    override fun onItemSelected(cardId: Int) {
        // The row hands on its card's id; services.setStore holds the CardDetailPresenter.
        val presenter = services.setStore as CardDetailPresenter
        val cardDao = dataSource.getDatabase().cardDao()
        val task = FindCardByIdTask(presenter, cardDao, cardId)
        presenter.executor.execute(task)
    }

    override fun onCollectionSaved(collection: CollectionEntity) {
        // Access check, e.g. a user at level 1 opening a collection with level 2 gets the info
        // message instead of the deck list.
        if (currentUser != null) {
            val level = collection.level
            if (currentUser!!.level >= level) {
                // The chosen collection goes into the activity-scoped CollectionViewModel before
                // the deck list fragment is shown.
                collectionViewModel.select(collection)
                val fragment: Fragment = DeckListFragment2()
                val bundle = Bundle()
                bundle.putBoolean("args-is-module", false)
                fragment.arguments = bundle
                navigator.fragmentHost.showFragment(fragment, "deck-list-fragment")
            } else {
                showInfo("You don't have access as a free user")
            }
        } else {
            Timber.w("user-is-null")
        }
    }

    override fun onDeckLoaded(deck: ModuleEntity, requestCode: String) {
        if (currentUser != null) {
            // The deck's count serves as the required level, the same check as in
            // onCollectionSaved.
            val level = deck.count
            if (currentUser!!.level >= level) {
                cardViewModel.saveState(deck)
                // These codes must match the ones given to DeckLookupRunnable. The card path
                // relies on currentDeck having been set in showCard, else the !! throws.
                if ("req-code-get-deck" == requestCode) {
                    // A plain deck request carries no card, so -1 is passed instead of a card id.
                    navigator.openDeck(-1)
                } else if ("req-code-get-deck-then-card" == requestCode) {
                    navigator.openDeck(currentDeck!!.id)
                }
            } else {
                showInfo("You don't have access as a free user")
            }
        } else {
            Timber.w("user-is-null")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.filter_secondary) {
            // Flipping the flag saves the new state and reruns the search with the current query
            // text.
            searchFilterEnabled = !searchFilterEnabled
            searchViewModel.results.setValue(
                SearchState(browserView.query, searchFilterEnabled))
            (services.preferences as CardsSearchViewModel).triggerSearch(browserView.query, currentUser, searchFilterEnabled)
            return true
        }
        return false
    }

    /**
     * Back presses are consumed in stages: with query "fire" and the filter on, the first press
     * clears the query, the second turns off the filter and searches again, and only the third
     * returns true.
     */
    override fun isBackEnabled(): Boolean {
        if (!browserView.query.isEmpty()) {
            browserView.query = ""
            return false
        } else if (searchFilterEnabled) {
            searchFilterEnabled = false
            searchViewModel.results.setValue(
                SearchState(browserView.query, searchFilterEnabled))
            (services.preferences as CardsSearchViewModel).triggerSearch(browserView.query, currentUser, searchFilterEnabled)
            return false
        }
        return true
    }

    override fun showCard(card: Card) {
        // Stored before the lookup starts so onDeckLoaded can open the deck at this card.
        currentDeck = card
        val presenter = cardListViewModel
        val moduleDao = dataSource.getDatabase().deckDao()
        val deckId = card.deckId
        val task = DeckLookupRunnable(presenter, moduleDao, deckId, "req-code-get-deck-then-card")
        presenter.executor.execute(task)
    }
}
