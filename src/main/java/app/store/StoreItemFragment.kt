/*
 * Shows one market item and routes purchase, install, open, delete and share actions to Play
 * Billing queries, confirm dialogs or a background task. onCreateView builds the UI, gets
 * components and activity-scoped view models, and starts the billing connection with actions
 * disabled. onStart registers this fragment with the UI, the importer and both presenters, and
 * onStop undoes each of these. marketItem is set from outside, and every action reports "Market
 * Item is Null" through onMessage when it is unset. Results come back through the presenter
 * callbacks, and the open flow is matched by its request code in onDeckLoaded.
 */
package app.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zalvefen.android.databases.models.MarketItem
import com.zalvefen.android.databases.models.ModuleEntity
import com.zalvefen.android.utils.cdn.EncryptedDeckImporter
import com.zalvefen.android.utils.collection.CollectionDataTask
import app.ui.ThemedFragment
import app.di.DeckComponent
import app.di.DataComponent
import app.norsaren.AppComponents
import app.norsaren.DeckViewModel
import app.norsaren.DeckDeletePresenter
import app.norsaren.DeckJsonPresenter
import app.auth.ListenerAdapter
import app.billing.ResponseCallback
import app.cardeditor.EditorObserver
import app.payment.PaymentViewModel
import timber.log.Timber
import app.home.TaskCallbackDispatcher
import app.web.openLink
import java.util.Collections
import java.util.concurrent.ExecutorService

/** A fragment for viewing and purchasing products. */
class StoreItemFragment :
    ThemedFragment(),
    StoreContract.Callback,
    BillingClientStateListener,
    EncryptedDeckImporter.ImportListener,
    DeckDeletePresenter.View2, DeckJsonPresenter.DeckJsonCallback {
    
    lateinit var ui: StoreUi

    lateinit var session: DeckComponent
    lateinit var userStore: DataComponent
    @JvmField
    var marketItem: MarketItem? = null
    lateinit var cdnLoader: EncryptedDeckImporter
    lateinit var cartViewModel: DeckViewModel
    lateinit var purchaseViewModel: PaymentViewModel
    lateinit var billingClient: BillingClient
    lateinit var dataProvider: AppComponents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ui = StoreUi(inflater, container, getComponent().ui())
        session = getComponent().session()
        userStore = getComponent().userStore()

        // The presenters used in onStart and openProduct come from dataProvider, so it must be
        // assigned here before onStart runs.
        dataProvider = session.dataProvider

        // Scoped to the activity, so these view models are shared with other fragments of the same
        // activity.
        cartViewModel = ViewModelProvider(requireActivity())[DeckViewModel::class.java]
        purchaseViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        // CDN Loading SETUP.
        cdnLoader = EncryptedDeckImporter()

        // Billing Client SETUP.
        val context = requireContext()
        val listener =
            StoreListener(this)
        val params = PendingPurchasesParams.newBuilder()
            .enableOneTimeProducts()
            .build()
        // The listener passed to setListener receives purchase updates, and pending purchases are
        // allowed for one-time products.
        val builder = BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases(params)
        billingClient = builder.build()
        // This fragment is the state listener, so the setup result arrives in
        // onBillingSetupFinished and disconnects arrive in onBillingServiceDisconnected.
        billingClient.startConnection(this)

        // The screen starts with status hidden and actions disabled; onStop disables the actions
        // again.
        ui.statusView.setVisible(false)
        ui.setActionsEnabled(false)
        return ui.rootView
    }

    /** True once the view exists and the shown item is known, so it can be bound. */
    fun isReady(): Boolean = view != null && marketItem != null

    override fun onDestroy() {
        super.onDestroy()
        // Closes the billing connection that onCreateView opened.
        billingClient.endConnection()
    }

    override fun onMessage(output: String) {
        // Callbacks can arrive after the fragment is detached, so the UI is touched and the
        // message shown only while it is added.
        if (isAdded) {
            ui.setLoading(false)
            super.onMessage(output)
        }
    }

    override fun onStart() {
        super.onStart()
        // Each registration here is paired with a removal in onStop, so callbacks reach the
        // fragment only while it is started.
        ui.registerListener(this)
        cdnLoader.registerListener(this)
        dataProvider.deckJsonPresenter.addListener(this)
        dataProvider.deckDeletePresenter.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        ui.unregisterListener(this)
        ui.setActionsEnabled(false)
        cdnLoader.unregisterListener(this)
        dataProvider.deckJsonPresenter.removeListener(this)
        dataProvider.deckDeletePresenter.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed even though the fragment remains.
        purchaseViewModel.state.observe(
            viewLifecycleOwner,
            EditorObserver(this, 9),
        )
    }

    override fun onImportComplete() {
        ui.setLoading(false)
        showInfo(getString(com.zalvefen.android.R.string.file_is_not_importable))
    }

    override fun onDeckLoaded(b1: ModuleEntity, reqCode: String) {
        // Only results of openProduct's request code are handled here; loads with any other code
        // are ignored.
        if (reqCode == "req-code-open") {
            cartViewModel.saveState(b1)
            getComponent().resultHandler().setResult(-1)
        }
    }

    /**
     * Clears the loading state and then confirms completion.
     */
    override fun showDeleted() {
        ui.setLoading(false)
        showInfo(getString(com.zalvefen.android.R.string.done))
    }

    override fun showNotFound() {
        ui.setLoading(false)
        showInfo(getString(com.zalvefen.android.R.string.file_is_not_importable))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Share builds a link from the product id and opens it. The item is reported as handled
        // even when marketItem is null, in which case only the message is shown.
        return if (item.itemId == com.zalvefen.android.R.id.share) {
            marketItem
                ?.also {
                    val url = "https://www.deckshare.example/app-links/?market=${it.productId}"
                    requireContext().openLink(url)
                }
                ?: onMessage("Market Item is Null")
            true
        } else false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.zalvefen.android.R.menu.menu_item_options, menu)
    }


    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
        Timber.d("establishConnection")
        // Reconnects straight away on every disconnect, and the next setup result comes back to
        // onBillingSetupFinished.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Timber.d("onBillingSetupFinished")
        val response = billingResult.responseCode
        // Only an OK setup queries existing in-app purchases, whose result goes to
        // ResponseCallback. Any other code is only logged, with no retry.
        if (response == BillingClient.BillingResponseCode.OK) {
            Timber.i("billing-response-ok %s", billingResult.debugMessage)
            val params =
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
            val listener =
                ResponseCallback(this, 7)
            billingClient.queryPurchasesAsync(params.build(), listener)
        } else {
            Timber.i(
                "billing-response-not-ok %s:%s",
                response,
                billingResult.debugMessage,
            )
        }
    }

    override fun purchase() {
        marketItem
            ?.let {
                Timber.d("purchase-id:%s", it.productId)
                // Details are queried for a single in-app product, the item's id, and the result
                // goes to ListenerAdapter.
                val lst = mutableListOf<QueryProductDetailsParams.Product>()
                val proParams =
                    QueryProductDetailsParams.Product.newBuilder().setProductId(marketItem!!.productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()

                lst.add(proParams)
                val paramsList = Collections.unmodifiableList(lst)
                val params = QueryProductDetailsParams.newBuilder().setProductList(paramsList).build()
                val listener =
                    ListenerAdapter(this, 7)
                billingClient.queryProductDetailsAsync(params, listener)
            }
            ?: onMessage("Market Item is Null")
    }

    override fun installProduct() {
        // Install asks for confirmation first, with a new StoreListener handling the answer.
        if (marketItem == null) onMessage("Market Item is Null") else {
            getComponent().dialogs()
                .showConfirm(
                    this.requireContext(),
                    "Do you want to install this product ?",
                    "Yes",
                    StoreListener(this)
                )
        }
    }

    override fun openProduct() {
        val m = marketItem
        if (m == null) onMessage("Market Item is Null") else {
            val presenter = dataProvider.deckJsonPresenter
            // Loads the first deck of the item's collection on the presenter's executor. An empty
            // decksList throws at index 0. The result comes back through onDeckLoaded tagged
            // "req-code-open".
            val task = CollectionDataTask(
                presenter,
                userStore.getDatabase().deckDao(),
                m.collection,
                m.decksList[0],
                "req-code-open",
                1,
            )
            (presenter.executor as ExecutorService).execute(task)
        }
    }

    override fun deleteProduct() {
        if (marketItem == null) {
            onMessage("Market Item is Null")
        } else {
            // The deck list is captured when the dialog opens and handed to the dispatcher
            // together with this fragment. showDeleted and showNotFound then clear the loading
            // state.
            val lstDecks = marketItem!!.decksList
            getComponent().dialogs()
                .showConfirm(
                    requireContext(),
                    "Do you want to delete this product ?",
                    "Yes",
                    TaskCallbackDispatcher(
                        8,
                        this,
                        lstDecks,
                    ),
                )
        }
    }
}
