/*
 * Home screen that wires a SectionView to activity-scoped view models and shared app components,
 * then turns listener callbacks into fragment switches through the navigator's fragment host.
 * onCreateView must run first because it fills every lateinit field the other methods read.
 * onStart registers this fragment with the view, tags loader, deck JSON presenter, item observers,
 * module handler and market subscriptions, and onStop removes it from the same six, so those
 * callbacks arrive only while the fragment is started. On first creation, onViewCreated either
 * shows the announcement or, for an intent carrying extras, runs a load task on the matching
 * component's executor, and the result returns through a callback such as onDeckLoaded. Many
 * callbacks first select an entity in a shared view model and then show a fragment, so the
 * destination reads the selection from the view model rather than from arguments.
 */
package ui.home

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zalvefen.android.R
import com.zalvefen.android.common.prefutil.IntListPreferences
import com.zalvefen.android.databases.models.CollectionEntity
import com.zalvefen.android.databases.models.MarketItem
import com.zalvefen.android.databases.models.ItemRecord
import com.zalvefen.android.databases.models.ModuleEntity
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.utils.annotation.SwitchRunnableTask as MarketItemLoadTask
import com.zalvefen.android.utils.collection.CollectionUpdates
import com.zalvefen.android.utils.collection.CollectionDataTask
import com.zalvefen.android.utils.collection.CollectionServices
import com.zalvefen.android.utils.collection.CollectionViewModel
import java.util.ArrayList
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import app.norsaren.TagsLoader
import app.norsaren.DeckJsonPresenter
import app.norsaren.AppComponents
import app.norsaren.DeckViewModel
import app.ui.ThemedFragment
import app.ui.callbacks.AppNavigator
import app.collections.CollectionsFragment
import app.collections.ActionClickListener
import app.decks.DeckListFragment2
import app.decks.LiveDataDispatcher
import search.SearchFragment
import search.SearchViewModel
import app.news.NewsFragment
import app.search.CardBrowserFragment
import app.recommended.RecommendedDeckFragment
import app.latest.LatestDeckFragment
import modulelist.ModuleListFragment
import app.announcement.AnnouncementEvents
import app.notices.AnnouncementConfig
import timber.log.Timber
import com.google.gson.Gson
import app.firestore.core.CollectionLoadTask
import app.signing.EcdsaSigner
import app.component.ComponentHandler
import app.database.MarketComponent
import app.di.DataComponent
import app.modules.ModuleActionHandler
import app.modules.ModuleViewModel
import app.market.DaoLoadTask
import app.market.MarketSubscriptions
import app.payment.PaymentViewModel

class HomeFragment : ThemedFragment(),
    SelectionPresenter.Listener, TagsLoader.TagsCallback,
    DeckJsonPresenter.DeckJsonCallback, CollectionUpdates.CollectionSaveListener,
    ModuleActionHandler.ModuleActionListener, MarketSubscriptions.MarketListener,
    AnnouncementEvents.AnnouncementListener {

    /**
     * Built in onCreateView; like the other lateinit fields, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeView: SectionView
    lateinit var dataComponent: DataComponent
    lateinit var navigator: AppNavigator
    lateinit var prefs: IntListPreferences
    lateinit var collectionViewModel: CollectionViewModel
    lateinit var moduleViewModel: ModuleViewModel
    lateinit var deckViewModel: DeckViewModel
    lateinit var marketViewModel: PaymentViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var deckComponents: AppComponents
    lateinit var collectionServices: CollectionServices
    lateinit var moduleComponent: EcdsaSigner
    lateinit var marketComponent: MarketComponent
    /**
     * Read only by onCollectionSelected; while it is null that method logs a warning and opens
     * nothing.
     */
    @JvmField
    var currentUser: UserAccount? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        val menuItem = menu.findItem(R.id.menu_color)
        // The stored color-mode flag defaults to false, which picks the light icon.
        val isColor =
            prefs.getBoolean(getString(R.string.pref_color_mode), false)
        menuItem.icon = resources.getDrawable(
            if (isColor) R.drawable.ic_action_heavy
            else R.drawable.ic_action_light,
            requireContext().theme
        )
    }

    override fun onQueryChanged(query: String) {
        // postValue is used instead of setValue, so the value reaches observers asynchronously on
        // the main thread; the query is always paired with the "filter-all" key.
        searchViewModel.queryKey.postValue(SearchViewModel.QueryKey(query, "filter-all"))
        navigator.fragmentHost.showFragment(SearchFragment(), "deck-search-fragment")
    }

    override fun onFilterCleared() {
        navigator.fragmentHost.showFragment(RecommendedDeckFragment(), "recommended-deck-fragment")
    }

    override fun onSearchClosed() {
        navigator.fragmentHost.showFragment(LatestDeckFragment(), "latest-deck-fragment")
    }

    override fun onTagsLoaded(tags: TreeSet<String>) {
        // Copying the TreeSet keeps its sorted order, so the adapter receives tags sorted rather
        // than in arrival order.
        val result = ArrayList(tags)
        val adapter = homeView.bookAdapter
        Timber.i("submitList %s models", result.size)
        adapter.differ.submitList(result)
    }

    override fun onSelectAll() {
        navigator.fragmentHost.showFragment(ModuleListFragment(), "module-fragment")
    }

    override fun onMarketItemSelected(item: MarketItem) {
        navigator.openProduct(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built before any component lookup so homeView exists even if a later lookup
        // throws.
        homeView = SectionView(inflater, container, getComponent().getBillingClient())

        val components = getComponent().deckComponent()
        deckComponents = components.appComponents
        collectionServices = components.collections
        moduleComponent = components.signer
        marketComponent = components.marketComponent

        dataComponent = getComponent().dataComponent()
        navigator = getComponent().navigator()
        prefs = getComponent().preferences()
        // preload runs after the preference and navigator lookups, before any view model is
        // fetched.
        getComponent().preload()

        // Scoping to requireActivity shares these instances with the fragments this screen opens,
        // which is how a selection made here reaches them.
        collectionViewModel = ViewModelProvider(requireActivity())[CollectionViewModel::class.java]
        moduleViewModel = ViewModelProvider(requireActivity())[ModuleViewModel::class.java]
        deckViewModel = ViewModelProvider(requireActivity())[DeckViewModel::class.java]
        marketViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]

        // Search is turned on for the host every time the view is recreated.
        homeView.host.setSearchVisible(true)
        return homeView.root
    }

    override fun onStart() {
        super.onStart()
        // Each registration here has a matching removal in onStop; adding one without the other
        // would leave this fragment receiving callbacks after its view is gone.
        homeView.addListener(this)

        val searchView = homeView.searchView
        searchView.setQueryRefinementEnabled(true)
        searchView.setOnSearchClickListener(ActionClickListener(homeView, 2))

        deckComponents.tagsLoader.addListener(this)
        deckComponents.deckJsonPresenter.addListener(this)
        collectionServices.itemObservers.addListener(this)
        (moduleComponent.nonceSource as ModuleActionHandler).addListener(this)
        (marketComponent.marketSubscriptions as MarketSubscriptions).addListener(this)
        // isExpanded is true only between onStart and onStop.
        homeView.isExpanded = true
    }

    override fun onModuleClick(module: ItemRecord) {
        // A module click follows the same path as an added item, so both open the deck list in
        // module mode.
        onItemAdded(module)
    }

    override fun onStop() {
        super.onStop()
        homeView.removeListener(this)
        // Clearing the click listener drops the ActionClickListener that holds homeView.
        homeView.searchView.setOnSearchClickListener(null)

        deckComponents.tagsLoader.removeListener(this)
        deckComponents.deckJsonPresenter.removeListener(this)
        collectionServices.itemObservers.removeListener(this)
        (moduleComponent.nonceSource as ModuleActionHandler).removeListener(this)
        (marketComponent.marketSubscriptions as MarketSubscriptions).removeListener(this)
        homeView.isExpanded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved state exists only on recreation, so the announcement and the launch-extras tasks
        // run once per fresh creation, not after a configuration change.
        if (savedInstanceState == null) {
            // The announcement branch runs when there is no activity, intent or extras, when the
            // intent has the launcher category, or when the extras were already marked handled;
            // for example, an intent with "extras-collection" and no marker goes to the else
            // branch.
            if (activity == null || activity!!.intent == null ||
                activity!!.intent.extras == null || activity!!.intent.hasCategory(
                    Intent.CATEGORY_LAUNCHER
                ) || activity!!.intent.extras!!.containsKey("extras-initialized")
            ) {
                val seen = prefs.loadIntList()
                // The announcement appears only while the stored id list lacks 1.
                if (!seen.contains(1)) {
                    getComponent().announcementPresenter().showAnnouncement(
                        parentFragmentManager,
                        "Announcement!",
                        AnnouncementConfig.announcementBody,
                        true
                    )
                }
                val localIds = AnnouncementConfig.shownIds
                // The configured id list is stored as JSON under the shown-announcements key,
                // which is what loadIntList reads on the next start.
                if (seen !== localIds) {
                    val json = Gson().toJson(localIds)
                    prefs.putString(
                        prefs.context.getString(R.string.pref_shown_announcements),
                        json
                    )
                }
            } else {
                // Mark the intent so its extras are handled only once
                activity!!.intent.putExtra("extras-initialized", true)
                val collection = activity!!.intent.getStringExtra("extras-collection")
                val deck = activity!!.intent.getStringExtra("extras-deck")
                val market = activity!!.intent.getStringExtra("extras-market-item")
                val isModule = activity!!.intent.getBooleanExtra("extras-module", false)
                Timber.i(
                    "collection: %s deck: %s isModule:%s",
                    collection,
                    deck,
                    isModule
                )
                // Dispatch order: collection plus deck loads a deck, collection with
                // "extras-module" true loads a module, collection alone loads a collection, and
                // market is checked only when collection is null; with none of these nothing
                // loads.
                if (collection != null) {
                    if (deck != null) {
                        val presenter = deckComponents.deckJsonPresenter
                        val dao = dataComponent.getDatabase().deckDao()
                        // The "req-code-first-start" code is what onDeckLoaded tests, so only a
                        // deck loaded here opens automatically.
                        val task = CollectionDataTask(
                            presenter,
                            dao,
                            collection,
                            deck,
                            "req-code-first-start",
                            1
                        )
                        (presenter.executor as ExecutorService).execute(task)
                    } else {
                        if (isModule) {
                            val handler = moduleComponent.nonceSource as ModuleActionHandler
                            val dao = dataComponent.getDatabase().moduleDao()
                            // The result goes to the module handler, whose listener callbacks this
                            // fragment receives while started.
                            val task = DaoLoadTask(handler, dao, collection, 1)
                            (handler.executor as ExecutorService).execute(task)
                        } else {
                            val observers = collectionServices.itemObservers
                            val dao = dataComponent.getDatabase().collectionDao()
                            // Runs on the item observers' executor, so this fragment's listener
                            // methods hear the result only if it is still registered.
                            val task = CollectionLoadTask(observers, dao, collection, 3)
                            (observers.executor as ExecutorService).execute(task)
                        }
                    }
                } else if (market != null) {
                    val subscriptions = marketComponent.marketSubscriptions as MarketSubscriptions
                    val dao = dataComponent.getDatabase().marketItemDao()
                    // The market item id string is handed to the task with the subscriptions
                    // object as its receiver.
                    val task = MarketItemLoadTask(subscriptions, dao, market, 4)
                    (subscriptions.executor as ExecutorService).execute(task)
                }
            }
        }
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, even
        // though the fragment itself may live on.
        marketViewModel.state.observe(viewLifecycleOwner, LiveDataDispatcher(3, this))
        // The string is wrapped in a bold tag and parsed as HTML before being set as the title.
        homeView.host.setTitle(
            Html.fromHtml("<b>" + getString(R.string.check_progress) + "</b>", 63)
        )
    }

    override fun onDismiss() {
        navigator.fragmentHost.showFragment(SearchFragment(), "deck-search-fragment")
    }

    override fun onItemClicked(entity: CollectionEntity) {
        // Selection must be set before the fragment is shown, since DeckListFragment2 reads it
        // from the shared view model; "args-is-module" false marks collection mode.
        collectionViewModel.select(entity)
        navigator.fragmentHost.showFragment(DeckListFragment2().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putBoolean("args-is-module", false)
            }
        }, "deck-list-fragment")
    }

    override fun onCollectionSelected(entity: ModuleEntity?) {
        if (currentUser != null) {
            // Access needs the user's level to be at least the entity's count; for example, level
            // 2 with count 3 shows an error, and the message differs for contributors.
            if (currentUser!!.level >= entity!!.count) {
                trackSelection(entity.collection)
                deckViewModel.select(entity)
                // Deck selection is stored and a breadcrumb logged before navigation, so the
                // opened screen sees the selected deck.
                navigator.openDeck(-1)
            } else {
                if (currentUser!!.isContributor) {
                    showError("You don't have access as a Pro Reader", "err")
                } else {
                    showError("This deck is only available for Pro users", "err")
                }
            }
        } else {
            Timber.w("user-is-null")
        }
    }

    override fun onCollectionSaved(entity: CollectionEntity) {
        // A saved collection opens exactly as if it had been clicked.
        onItemClicked(entity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The color menu item opens the news screen here; its icon is the one chosen in
        // onCreateOptionsMenu.
        if (item.itemId == R.id.menu_color) {
            navigator.fragmentHost.showFragment(NewsFragment(), "news-fragment")
            return true
        }
        if (item.itemId == R.id.menu_card_browser) {
            navigator.fragmentHost.showFragment(CardBrowserFragment(), "card-browser-fragment")
            return true
        }
        // Returning false for other ids lets other handlers process the item.
        return false
    }

    override fun onItemAdded(entity: ItemRecord?) {
        // The same destination as onItemClicked, but with module mode on and the selection kept in
        // the module view model.
        moduleViewModel.select(entity)
        navigator.fragmentHost.showFragment(DeckListFragment2().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putBoolean("args-is-module", true)
            }
        }, "deck-list-fragment")
    }

    override fun onSelectionCleared() {
        navigator.fragmentHost.showFragment(CollectionsFragment(), "repository-fragment")
    }

    override fun onDeckLoaded(deck: ModuleEntity, type: String) {
        // Any other type is ignored, so only the launch-extras deck load reaches the access check
        // and navigation.
        if (type == "req-code-first-start") {
            onCollectionSelected(deck)
        }
    }

    /** Leaves a breadcrumb of the deck opened from home in the crash log, as the lifecycle ones are. */
    private fun trackSelection(collection: String?) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("> open deck: $collection")
    }
}
