/*
 * Market screen that lists items, lets the user search and narrow them with category or sort
 * chips, and drives Google Play Billing for them. Search text and the selected filter are pushed
 * together into the activity-scoped MarketViewModel and into a SearchEventBus. The billing client
 * is built and connected in onCreateView and reconnected whenever the service drops. It queries
 * owned in-app purchases once setup succeeds and is closed in onDestroy. Listeners for imports,
 * deck deletion and list events are added in onStart and removed in onStop. The item sent to a
 * product-details query is kept across instance state as JSON.
 */
package app.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.DelegatingCallback
import app.auth.ListenerAdapter
import app.callbacks.DeleteConfirmCallback
import app.callbacks.FilterCallback
import app.auth.QueryCallback
import app.collections.ClickDispatcher
import app.component.ComponentHandler
import app.di.DataComponent
import app.di.DeckComponent
import app.norsaren.AppComponents
import app.norsaren.DeckDeletePresenter
import app.norsaren.DeckViewModel
import app.events.ListEventBus
import app.events.SearchEventBus
import app.home.TaskCallbackDispatcher
import app.payment.PaymentViewModel
import app.ui.ThemedFragment
import app.ui.callbacks.AppNavigator
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.chip.Chip
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvefen.android.R
import com.zalvefen.android.databases.models.MarketItem
import com.zalvefen.android.utils.cdn.EncryptedDeckImporter
import profile.DeckScreenObserver
import com.google.gson.Gson
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.TreeSet

open class MarketFragment : ThemedFragment(),
  MarketPresenter.MarketEvents,
  BillingClientStateListener,
  EncryptedDeckImporter.ImportListener,
  DeckDeletePresenter.View2,
  ListEventBus.Listener {

  lateinit var binding: MarketView
  lateinit var filterState: DeckComponent
  lateinit var searchState: DataComponent
  lateinit var purchaseHandler: AppNavigator
  lateinit var marketViewModel: MarketViewModel
  lateinit var paymentViewModel: PaymentViewModel
  lateinit var searchEvents: SearchEventBus
  lateinit var listEvents: ListEventBus
  lateinit var installer: AppComponents
  /**
   * Item last passed to onItemDelete. It is written as JSON in onSaveInstanceState and read back
   * in onViewCreated when the state holds it.
   */
  @JvmField
  var selectedItem: MarketItem? = null
  lateinit var cdnClient: EncryptedDeckImporter
  /**
   * Current category or sort key sent with every search and filter change; "filter-all" is the
   * value isBackEnabled treats as nothing left to reset.
   */
  @JvmField
  var selectedFilter = "filter-all"
  /**
   * Built in onCreateView, so onDestroy checks whether it was initialized before ending the
   * connection.
   */
  lateinit var billingClient: BillingClient

  /**
   * Adds one chip per category in the TreeSet's sorted order; each chip's click goes through a
   * ClickDispatcher holding the view and that category. An empty set adds nothing.
   */
  override fun onCategoriesLoaded(categories: TreeSet<String>) {
    val view = binding
    for (category in categories) {
      val inflater = view.inflater
      val container = view.categoryChips
      val chip = inflater.inflate(2131558433, container, false) as Chip
      chip.text = category
      chip.setOnClickListener(ClickDispatcher(2, view, category))
      container.addView(chip)
    }
  }
  
  /**
   * The view model receives the binding's current text, while the event bus receives the query
   * argument; both carry selectedFilter.
   */
  override fun onSearch(query: String?) {
	timber.log.Timber.d("onQuery %s", *arrayOf(query))
	marketViewModel.searchQuery.setValue(
	  MarketViewModel.SearchKey(
		binding.getQuery(),
		selectedFilter
	  )
	)
	searchEvents.source.setValue(
	  SearchEventBus.SearchEvent(
		query = query,
		category = selectedFilter
	  )
	)
	}
	
	override fun onBillingSetupFinished(billingResult: BillingResult) {
	timber.log.Timber.d("onBillingSetupFinished")
	// Response code 0 is the Billing library's OK code. Only then are owned one-time ("inapp")
	// purchases queried, with results going to QueryCallback.
	if (billingResult.responseCode == 0) {
        val billingParamsPro = QueryPurchasesParams.newBuilder()
        billingParamsPro.setProductType("inapp")
        val queryProductDetailsParams: QueryPurchasesParams = billingParamsPro.build()
        billingClient.queryPurchasesAsync(queryProductDetailsParams, QueryCallback(this, 6))
    } else {
      // Any other code is only logged, and no retry is made from here.
      timber.log.Timber.w(
        "billing-response-not-ok %s:%s",
        billingResult.responseCode,
        billingResult.debugMessage
      )
    }
  }
  
  override fun onBillingServiceDisconnected() {
	timber.log.Timber.d("onBillingServiceDisconnected")
	timber.log.Timber.d("establishConnection")
	// Reconnects at once with this fragment as the listener, so a successful reconnect runs
	// onBillingSetupFinished again and re-queries purchases.
	billingClient.startConnection(this)
	}

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding must exist first, because the view model restore in onViewCreated and the return
    // value below both read it.
    binding = MarketView(inflater, container, component.viewDependencies())
    filterState = component.deckComponent()
    searchState = component.dataComponent()
    purchaseHandler = component.navigator()
    installer = filterState.appComponents
    
    // ViewModels are scoped to the host activity and keyed by their class name
    val holder1 = requireActivity()
    val store1 = holder1.viewModelStore
    val factory1 = holder1.defaultViewModelProviderFactory
	val handler11 = ComponentHandler.newStateHolder(
		factory1,
		"factory",
		store1,
		factory1,
		holder1.defaultViewModelCreationExtras
	)
	// qualifiedName is null for local and anonymous classes, which have no stable key, so they are
	// rejected here.
	val marketModelName = MarketViewModel::class.qualifiedName
		?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
	// The key uses the same format as ViewModelProvider's default key, so code fetching
	// MarketViewModel by class from this activity gets the same instance.
	marketViewModel = handler11
		.getViewModel(MarketViewModel::class,
		"androidx.lifecycle.ViewModelProvider.DefaultKey:$marketModelName")
	
	val holder12 = requireActivity()
	val store12 = holder12.viewModelStore
	val factory12 = holder12.defaultViewModelProviderFactory
	val handler12 = ComponentHandler.newStateHolder(
		factory12,
		"factory",
		store12,
		factory12,
		holder12.defaultViewModelCreationExtras
	)
	val deckModelName = DeckViewModel::class.qualifiedName
		?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
	// The result is not stored; the call only creates DeckViewModel in the activity store if it is
	// absent.
	handler12.getViewModel(DeckViewModel::class,
		"androidx.lifecycle.ViewModelProvider.DefaultKey:$deckModelName")
	
	val holder3 = requireActivity()
	val store3 = holder3.viewModelStore
	val factory3 = holder3.defaultViewModelProviderFactory
	val handle3 = ComponentHandler.newStateHolder(
		factory3,
		"factory",
		store3,
		factory3,
		holder3.defaultViewModelCreationExtras
	)
	val paymentModelName = PaymentViewModel::class.qualifiedName
		?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
	paymentViewModel = handle3.getViewModel(PaymentViewModel::class,
		"androidx.lifecycle.ViewModelProvider.DefaultKey:$paymentModelName")
	
    searchEvents = SearchEventBus()
    cdnClient = EncryptedDeckImporter()
    listEvents = ListEventBus()
    FirebaseFirestore.getInstance()
    val billingBuilder = BillingClient.newBuilder(requireContext())
    // Purchase updates from the client are delivered to DelegatingCallback.
    billingBuilder.setListener(DelegatingCallback(this, 6))
    // BillingClient.Builder requires pending purchases to be enabled before build().
    billingBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
    billingClient = billingBuilder.build()
    // Setup results arrive asynchronously in onBillingSetupFinished or
    // onBillingServiceDisconnected.
    billingClient.startConnection(this)
    binding.presenter.setActive(true)
    binding.setError(true)
    return binding.rootView
  }

  override fun onDestroy() {
    super.onDestroy()
    // A market restored in the back stack without a view never built its client.
    if (!::billingClient.isInitialized) return
    billingClient.endConnection()
  }

  /**
   * Writes only when an item is selected; the "args-item" key is the one onViewCreated checks.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    selectedItem?.let { item ->
      outState.putString(
        "args-item",
        Gson().toJson(
          item
        )
      )
    }
  }

  /**
   * Each registration here has a matching removal in onStop, so callbacks reach the fragment only
   * while it is started.
   */
  override fun onStart() {
    super.onStart()
    binding.attach(this)
    binding.searchView.apply {
      isQueryRefinementEnabled = true
      setOnQueryTextListener(MarketSearchListener(binding))
    }

    cdnClient.addListener(this)
    installer.deckDeletePresenter.addListener(this)
    listEvents.subscribe(this)
  }

  override fun onStop() {
    super.onStop()
    binding.detach(this)
    // The text listener is removed first, so the text change from clearing the query no longer
    // reaches MarketSearchListener.
    binding.searchView.setOnQueryTextListener(null)
    binding.setQuery("")
    binding.setError(false)
    cdnClient.removeListener(this)
    installer.deckDeletePresenter.removeListener(this)
    listEvents.unsubscribe(this)
  }

  /**
   * On a fresh creation, the query and filter come from the activity-scoped view model, which
   * outlives this fragment's view. After recreation, only the selected item is restored. For
   * example, a stored category "sort-by-price" sets selectedFilter and checks chipSortByPrice. An
   * unknown value, or "filter-all", checks chipFilterAll.
   */
  override fun onViewCreated(view: View, savedState: Bundle?) {
    super.onViewCreated(view, savedState)
    binding.presenter.setTitle("Market")
    if (savedState == null) {
      marketViewModel.searchQuery.value?.let { model ->
        if (!model.query.isNullOrEmpty()) {
          timber.log.Timber.d("restoring-search %s", *arrayOf(model.query))
          binding.setQuery(model.query)
        }
        if (!model.category.isNullOrEmpty()) {
          timber.log.Timber.d("restoring-filter %s", *arrayOf(model.category))
          selectedFilter = model.category
          with(binding) {
            sortChips.check(
              when (model.category) {
                "filter-free" -> R.id.chipFilterFree
                "filter-paid" -> R.id.chipFilterPaid
                "sort-by-price" -> R.id.chipSortByPrice
                "sort-by-latest" -> R.id.chipSortByDate
                else -> R.id.chipFilterAll
              }
            )
          }
        }
      }
    } else if (savedState.containsKey("args-item")) {
      selectedItem =
        Gson()
          .fromJson(
            savedState.getString("args-item"), MarketItem::class.java
          )
    }
    // Bound to the view lifecycle, so the observer is dropped when the view is destroyed, even if
    // the fragment stays alive.
    paymentViewModel.state.observe(
      viewLifecycleOwner,
      DeckScreenObserver(this, 6)
    )
  }

  override fun showDeleted() {
    binding.setLoading(false)
    showInfo(getString(R.string.done))
  }

  /**
   * Lists each deck on its own line, e.g. decks [A, B] give "Do you want to install ? \n\nA\nB\n".
   * The confirm callback receives this fragment and the item.
   */
  override fun onItemShare(item: MarketItem) {
    val purchaseIds = item.getDecksList()
    val deleteMessageBuf = StringBuilder("Do you want to install ? \n\n")
    for (item2 in purchaseIds) {
      deleteMessageBuf.append(item2).append("\n")
    }
    component.dialogs().showConfirm(
      requireContext(),
      deleteMessageBuf.toString(),
      "Yes",
      TaskCallbackDispatcher(
        7, this, item,
      )
    )
  }

  override fun onItemDelete(item: MarketItem) {
    timber.log.Timber.d(
      "purchase-id:%s",
      item.getProductId()
    )
    // Stored before the async query, so the item is still known when the details come back or the
    // state is saved.
    selectedItem = item
    val productBuilder = QueryProductDetailsParams.Product.newBuilder()
    productBuilder.setProductId(item.getProductId())
    productBuilder.setProductType("inapp")
    val product = productBuilder.build()
    // A single in-app product is queried, and its details are delivered to ListenerAdapter.
    val products = ArrayList<QueryProductDetailsParams.Product>(1)
    Objects.requireNonNull(product)
    products.add(product)
    val productList = Collections.unmodifiableList(products)
    val billingParamsPro = QueryProductDetailsParams.newBuilder()
    billingParamsPro.setProductList(productList)
    val queryProductDetailsParams: QueryProductDetailsParams = billingParamsPro.build()
    
    billingClient.queryProductDetailsAsync(queryProductDetailsParams, ListenerAdapter(this, 6))
  }

  override fun onItemSelected(item: MarketItem) {
    purchaseHandler.openProduct(item)
  }
  
  override fun onImportComplete() {
    binding.setLoading(false)
    showInfo(getString(R.string.done))
  }

  /**
   * Returns false while it consumed the back press. The first press clears a non-empty query. The
   * next press, with a filter other than "filter-all", checks the all chip and scrolls the chip
   * row to its start. Only after that does back pass through.
   */
  override fun isBackEnabled(): Boolean {
    return when {
      binding.getQuery()
        .isNotEmpty() -> {
        binding.setQuery("")
        false
      }
      selectedFilter != "filter-all" -> {
        with(binding) {
          sortChips.check(R.id.chipFilterAll)
          filterScroll.scrollTo(0, 0)
        }
        false
      }
      else -> true
    }
  }

  override fun onMessage(message: String?) {
    // Clears the loading state before the superclass shows the message.
    binding.setLoading(false)
    super.onMessage(message)
  }

  /**
   * Pushes the current query together with the new category to both the view model and the event
   * bus. It then registers a LoadStateScroller on the adapter's load states, wired to a
   * FilterCallback.
   */
  override fun onFilterChanged(category: String) {
    selectedFilter = category
    marketViewModel.searchQuery.setValue(
      MarketViewModel.SearchKey(
        binding.getQuery(),
        category
      )
    )
    searchEvents.source.setValue(
      SearchEventBus.SearchEvent(
        query = binding.getQuery(),
        category = category
      )
    )
    binding.apply {
      adapter.addLoadStateListener(
        LoadStateScroller(
          binding,
          FilterCallback(
            this@MarketFragment, 6
          )
        )
      )
    }
  }

  /**
   * Builds the same one-deck-per-line message as onItemShare but confirms with "Delete".
   * DeleteConfirmCallback receives the deck list and the item.
   */
  override fun onItemBuy(item: MarketItem) {
    val decksList: List<String?> = item.getDecksList()
    val deleteMessageBuf = StringBuilder("Do you want to delete ? \n\n")
    for (entry in decksList) {
      deleteMessageBuf.append(entry).append("\n")
    }
    component.dialogs().showConfirm(
      requireContext(),
      deleteMessageBuf.toString(),
      "Delete",
      DeleteConfirmCallback(
        this,
        decksList,
        item,
        3
      )
    )
  }
  
}
