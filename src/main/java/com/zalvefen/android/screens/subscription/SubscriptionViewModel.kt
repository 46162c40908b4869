/*
 * A fragment that sells subscriptions through the Play Billing client. onCreateView builds the
 * client with this fragment as its purchase listener, and connect starts the connection, whose
 * outcome arrives in onBillingSetupFinished. A successful setup queries the monthly and yearly
 * subscription products and, on uiExecutor, turns each returned product into a button carrying
 * that product. selectProduct launches the purchase flow, and onPurchasesUpdated acknowledges each
 * purchased, unacknowledged purchase it receives. The connection is ended in onDestroy.
 */
package com.zalvefen.android.screens.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.auth.CallbackDispatcher
import app.collections.ClickDispatcher
import app.payment.PaymentViewModel
import app.ui.ThemedFragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.zalvefen.android.R
import com.zalvefen.android.databases.models.UserAccount
import profile.ConnectionObserver
import timber.log.Timber

/**
 * The subscription screen, opened from the profile: once the user is known it connects billing,
 * lists the monthly and yearly plans, and buys the chosen one. Only an acknowledged purchase
 * activates the pro plan (CallbackDispatcher's default kind).
 */
class SubscriptionViewModel : ThemedFragment(), BillingClientStateListener, PurchasesUpdatedListener {

    /** The billing client of this screen, connected once the user is known. */
    class BillingConnection(@JvmField val client: BillingClient) {
        /**
         * startConnection returns at once; the listener later receives onBillingSetupFinished or
         * onBillingServiceDisconnected.
         */
        fun connect(listener: BillingClientStateListener) = client.startConnection(listener)
    }

    /**
     * Nothing in this class sets it, yet selectProduct dereferences it with !!, so selecting a
     * product while it is null throws NullPointerException.
     */
    @JvmField var currentUser: UserAccount? = null
    /**
     * lateinit, so onDestroy checks isInitialized first: a fragment can be destroyed without
     * onCreateView ever running.
     */
    lateinit var billingClient: BillingConnection
    lateinit var billing: PaymentViewModel
    lateinit var purchaseRepo: UserAccount
    lateinit var planList: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.subscription_view, container, false)
        planList = root.findViewById(R.id.subscription_plans)
        // Scoped to the activity, so this fragment shares one PaymentViewModel with the activity's
        // other fragments.
        billing = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        // The billing library requires enablePendingPurchases before build();
        // enableOneTimeProducts lets one-time purchases be pending.
        val params = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        billingClient = BillingConnection(
            BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases(params).build()
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed even if
        // the fragment lives on.
        billing.state.observe(viewLifecycleOwner, ConnectionObserver(this, 9))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::billingClient.isInitialized) billingClient.client.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any non-OK code, such as BILLING_UNAVAILABLE, skips the product query entirely.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            uiExecutor.execute(app.firestore.core.TaskRunnable(5, this, billingResult))
            return
        }
        val products = listOf(FireStore.SUBS.MONTHLY, FireStore.SUBS.YEARLY).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // Both branches post to uiExecutor, so showPlans and the error task touch views there
        // rather than on the callback's thread.
        billingClient.client.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                uiExecutor.execute { showPlans(details) }
            } else {
                uiExecutor.execute(app.firestore.core.TaskRunnable(5, this, result))
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
    }

    /** One row per plan; tapping it starts that plan's purchase. */
    fun showPlans(details: List<ProductDetails>) {
        // The product reply can arrive after the fragment is detached, when requireContext would
        // throw.
        if (!isAdded) return
        planList.removeAllViews()
        for (plan in details) {
            val row = Button(requireContext())
            // The label is the raw product id, not a localized title or price.
            row.text = plan.productId
            row.setOnClickListener(ClickDispatcher(3, this, plan))
            planList.addView(row)
        }
    }

    fun selectProduct(productDetails: ProductDetails) {
        // The rows exist only after the user LiveData stored the user and connected.
        purchaseRepo = currentUser!!
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
        ).build()
        // The purchase outcome arrives later through onPurchasesUpdated on this fragment.
        billingClient.client.launchBillingFlow(requireActivity(), flowParams)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A cancelled purchase (USER_CANCELED) or a null list is only logged.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            Timber.d("purchase-not-done %s", billingResult.debugMessage)
            return
        }
        for (purchase in purchases) {
            // Pending purchases wait for a later update, and already acknowledged ones are skipped
            // so each purchase is acknowledged once.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) continue
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.client.acknowledgePurchase(params, CallbackDispatcher(0, this, purchase))
        }
    }

    override fun showError(message: String) {
        showError(message, "subscription")
    }
}
