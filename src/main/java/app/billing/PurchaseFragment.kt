/*
 * Runs a startup sequence behind a status text: a deck migration, then a user role setup with an
 * optional Firestore lookup, then a network check and a Play Billing subscription query. Control
 * moves by callbacks. The migrator's progress arrives in onProgress, which either looks up the
 * signed-in user's document or goes straight to checkNetworkAndQueryPurchases. That method
 * connects billingClient, whose onBillingSetupFinished queries subscriptions, while being offline
 * or a failed setup falls back to runInBackground. onViewCreated must create the migrator before
 * onStart registers the listener, and the billing client built in onCreateView is closed in
 * onDestroy.
 */
package app.billing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.DelegatingCallback
import app.auth.QueryCallback
import app.config.SettingsProvider
import app.home.TaskCallbackDispatcher
import com.google.gson.Gson
import timber.log.Timber
import app.payment.PaymentViewModel
import app.tasks2.DispatchRunnable
import app.ui.ThemedFragment
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.zalvefen.android.common.prefutil.IntListPreferences
import com.zalvefen.android.databases.models.UserAccount
import com.zalvefen.android.utils.migrations.CommandMigrator
import com.zalvefen.android.utils.migrations.MigrationTask
import java.util.concurrent.ExecutorService
import ui.home.HomeFragment

/**
 * Implements both the migrator's progress listener and the billing connection listener, so both
 * kinds of callback land on this instance.
 */
class PurchaseFragment : ThemedFragment(), CommandMigrator.ProgressListener, BillingClientStateListener {
  lateinit var migrator: CommandMigrator
  lateinit var prefs: IntListPreferences
  lateinit var binding: PurchaseBinding
  lateinit var viewModel: PaymentViewModel
  lateinit var billingClient: BillingClient
  lateinit var user: UserAccount
  /**
   * Survives recreation as Gson JSON under "args-product-details"; null means nothing is saved or
   * restored.
   */
  var productDetails: ProductDetails? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = PurchaseBinding(inflater, container, component.getBillingClient())

    val activity = requireActivity()
    // Scoped to the activity, so every fragment asking the same activity gets this
    // PaymentViewModel instance.
    viewModel = ViewModelProvider(
      activity.viewModelStore,
      activity.defaultViewModelProviderFactory,
      activity.defaultViewModelCreationExtras,
    )[PaymentViewModel::class.java]

    val context = context
    val builder = BillingClient.newBuilder(context)
    builder.setListener(DelegatingCallback(this, 6))
    // The Billing Library requires pending purchases to be enabled before build(); here only
    // one-time products are enabled.
    builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
    billingClient = builder.build()

    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the connection opened by startConnection in checkNetworkAndQueryPurchases.
    billingClient.endConnection()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    if( productDetails != null ){
      outState.putString("args-product-details", Gson().toJson(productDetails))
    }
  }
  override fun onStart() {
    super.onStart()
    // Listens only while started, so progress reported while stopped never reaches onProgress.
    migrator.addListener(this)
  }

  override fun onStop() {
    super.onStop()
    migrator.removeListener(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val container = binding.header
    container.setActive(false)
    prefs = (component.primary as SettingsProvider).getPreferences()
    migrator = CommandMigrator(context)
    // Only a fresh start runs the migration; a recreated fragment skips it and restores
    // productDetails instead.
    if (savedInstanceState == null) {
      binding.statusText.setText("Updating decks...")
      val versionCodeKey = prefs.context.getString(2131951960)
      // Defaults to 0 when no version was stored, so a first run hands the task version 0.
      val lastVersion = prefs.sharedPreferences().getInt(versionCodeKey, 0)
      // The task gets the stored version and the database, and the next line runs it on the
      // migrator's executor.
      val migrateUseCase = MigrationTask(migrator, lastVersion, component.dataComponent().getDatabase())
      (migrator.executor as ExecutorService).execute(migrateUseCase)
    } else {
      if (savedInstanceState.containsKey("args-product-details")) {
        productDetails = Gson()
          .fromJson(savedInstanceState.getString("args-product-details"), ProductDetails::class.java) as ProductDetails
      }
    }
  }

  override fun onMessage(msg: String?) {
    super.onMessage(msg)
    // Any message, null included, navigates to a new HomeFragment tagged "landing-fragment".
    component.navigator().fragmentHost.resetTo(HomeFragment(), "landing-fragment")
  }

  fun checkNetworkAndQueryPurchases() {
    binding.statusText.setText("Checking network connection...")
    val context = context
    // With no attached context the connectivity check is skipped and the offline path runs.
    if (context != null) {
      var networkCapabilities: NetworkCapabilities? = null
      // A missing service leaves networkCapabilities null, which counts as offline below.
      val cm = context.applicationContext.getSystemService("connectivity") as ConnectivityManager?
      if (cm != null) {
        val activeNetwork = cm.getActiveNetwork()
        networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
      }
      // Online over Wi-Fi, cellular or ethernet
      if (networkCapabilities != null && (
            networkCapabilities.hasTransport(1)
                || networkCapabilities.hasTransport(0)
                || networkCapabilities.hasTransport(3))
      ) {
        binding.statusText.setText("Querying purchases...")
        Timber.d("establishConnection")
        // The outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected.
        billingClient.startConnection(this)
        return
      }
    }
    // Reached when detached, when there is no connectivity service or active network, or when none
    // of the listed transports is present.
    runInBackground()
    Timber.d("user-is-offline")
  }

  override fun onBillingServiceDisconnected() {
    Timber.d("onBillingServiceDisconnected")
    // Each disconnect restarts from the network check: online it reconnects, offline it falls back
    // to runInBackground.
    checkNetworkAndQueryPurchases()
  }

  override fun onBillingSetupFinished(billingResult: BillingResult) {
    val logger = Timber.Forest
    logger.d("onBillingSetupFinished")
      val responseCode = billingResult.responseCode
      // 0 is the Billing Library's OK code; any other code is logged with its debug message and
      // takes the same fallback as offline.
      if (responseCode != 0) {
        logger.w("billing-response-not-ok %s:%s", responseCode, billingResult.debugMessage)
        runInBackground()
      } else {
        val paramsBuilder = QueryPurchasesParams.newBuilder()
        paramsBuilder.setProductType("subs")
        // Only subscriptions are queried; one-time purchases are not looked up here.
        billingClient.queryPurchasesAsync(paramsBuilder.build(), QueryCallback(this, 4))
      }
  }

  override fun onProgress(version: Int) {
    val logger = Timber.Forest
    logger.d("onMigratorDBUseCaseSuccess .lastVersion %s", 143)

    val currentVersion = 143
    // Example: a reported version of 140 shows "Updated decks to version 143", while 143 or higher
    // shows nothing.
    if( currentVersion > version ){
      showInfo("Updated decks to version ${currentVersion}")
    }

    val versionCodeKey = prefs.context.getString(2131951960)
    val editor = prefs.sharedPreferences().edit()
    // Stores 143 whatever was reported, so the next fresh start reads 143 in onViewCreated.
    editor.putInt(versionCodeKey, currentVersion)
    editor.apply()

    binding.statusText.setText("Signing in...")
    // Both branches below start from the normal-user role set on the shared view model.
    user = UserAccount.forRole("normal-user")

    viewModel.setUser(user)

    val currentUser = FirebaseAuth.getInstance().currentUser
    // Without a signed-in user with a non-null email, the Firestore lookup is skipped.
    if (currentUser == null || currentUser.email == null) {
      logger.w("current-user null")
      checkNetworkAndQueryPurchases()
    } else {
      // The user's email is the document id, and the completion listener handles the result.
      FirebaseFirestore.getInstance()
        .collection("users")
        .document(currentUser.email)
        .get()
        .addOnCompleteListener(TaskCallbackDispatcher(6, this, currentUser) as OnCompleteListener<DocumentSnapshot>)
    }
  }

  fun runInBackground() {
    // Posts the fallback onto uiExecutor; it runs when offline, when detached or when billing
    // setup fails.
    uiExecutor.execute(DispatchRunnable(this, 5))
  }

  /** The role lookup is over, found or not: the purchase check follows. */
  fun onRoleRequestFinished() {
    checkNetworkAndQueryPurchases()
  }
}
