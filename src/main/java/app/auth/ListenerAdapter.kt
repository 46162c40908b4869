/*
 * Routes three kinds of asynchronous callback to a screen: Play Billing product lookups, a sign-in
 * task's completion and bottom-bar item selections. One instance holds the object it acts on in
 * target, and kind picks which branch applies and which type target is cast to, so a mismatch
 * fails with a ClassCastException. The billing branches start a purchase flow for the first
 * returned product or hand the fragment a follow-up task on its executor. The sign-in branch
 * refreshes the profile screen, and the navigation branch swaps the top-level fragment.
 */
package app.auth

import actions.ActionRunnable
import android.os.Bundle
import android.view.MenuItem
import com.zalvefen.android.R
import com.zalvefen.android.screens.MainActivity
import org.eu.thedoc.basemodule.screens.oss.LicenseFragment
import settings.SettingsFragment
import ui.home.HomeFragment
import app.firestore.core.CallbackRunnable
import app.market.MarketFragment
import app.store.StoreItemFragment
import app.store.StoreTask
import app.tasks.DispatchTask
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import timber.log.Timber
import profile.ProfileFragment
import java.util.Collections
import java.util.Objects

/**
 * One listener object shared by several callbacks; [kind] selects the behaviour
 * where a callback serves more than one use, and [target] is the object it acts on.
 */
class ListenerAdapter(
    val target: Any,
    val kind: Int
) : NavigationBarView.OnItemSelectedListener, OnCompleteListener<Any>,
    ProductDetailsResponseListener {

    /**
     * Both branches run the same purchase flow. Kind 6 casts target to MarketFragment and any
     * other kind casts it to StoreItemFragment, and the two differ only in which task they queue
     * when there is no product or the lookup fails.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        when (kind) {
            6 -> {
                val fragment = target as MarketFragment
                val numOfItems = list.size
                Timber.i("onProductDetailsResponse .size %s, billingResults %s", numOfItems, billingResult.debugMessage)

                val responseCode = billingResult.responseCode
                when (responseCode) {
                    // A response code of 0 is the billing library's OK code. Only list[0] is
                    // bought, and any further products in the list are ignored.
                    0 -> {
                        if (list.isNotEmpty()) {
                            val productDetails = list[0]
                            val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                            paramsBuilder.setProductDetails(productDetails)
                            // requireNonNull throws NullPointerException if the builder ever
                            // returns null, and the one-element list is copied into a fresh
                            // ArrayList before it reaches the flow builder.
                            val productDetailsParamsList =
                                Collections.unmodifiableList(arrayListOf(Objects.requireNonNull(paramsBuilder.build())))

                            val flowParamsBuilder = BillingFlowParams.newBuilder()
                            flowParamsBuilder.setProductDetailsParamsList(ArrayList(productDetailsParamsList))
                            val billingFlowParams: BillingFlowParams = flowParamsBuilder.build()

                            // Launch the billing flow

                            fragment.billingClient.launchBillingFlow(fragment.requireActivity(), billingFlowParams)
                        } else {
                            // An OK result with no products launches no flow; the fragment's
                            // executor runs DispatchTask with 6 instead.
                            fragment.executor.execute(DispatchTask(fragment, 6))
                        }
                    }
                    else -> {
                        // Handle any other error codes.
                        fragment.executor.execute(CallbackRunnable(3, fragment, billingResult))
                    }
                }
            }

            else -> {
                // Every kind other than 6 lands here, so target must be a StoreItemFragment.
                val fragment = target as StoreItemFragment
                val numOfItems = list.size
                Timber.i("onProductDetailsResponse .size %s, billingResults %s", numOfItems, billingResult.debugMessage)

                val responseCode = billingResult.responseCode
                when (responseCode) {
                    0 -> {
                        if (list.isNotEmpty()) {
                            val productDetails = list[0]
                            val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                            paramsBuilder.setProductDetails(productDetails)
                            val productDetailsParamsList =
                                Collections.unmodifiableList(arrayListOf(Objects.requireNonNull(paramsBuilder.build())))

                            val flowParamsBuilder = BillingFlowParams.newBuilder()
                            flowParamsBuilder.setProductDetailsParamsList(ArrayList(productDetailsParamsList))
                            val billingFlowParams: BillingFlowParams = flowParamsBuilder.build()

                            // Launch the billing flow

                            fragment.billingClient.launchBillingFlow(fragment.requireActivity(), billingFlowParams)
                        } else {
                            // An empty OK result queues ActionRunnable with 13 on the fragment's
                            // executor.
                            fragment.executor.execute(ActionRunnable(fragment, 13))
                        }
                    }
                    else -> {
                        // Handle any other error codes.
                        fragment.executor.execute(StoreTask(fragment, billingResult, 0))
                    }
                }
            }
        }
    }

    /**
     * Kind 2 is the only kind handled here, and any other kind throws
     * UnsupportedOperationException.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            // Kind 2 expects a ProfileFragment target. Every other kind was a library branch and
            // stands in ListenerAdapterLibrary.
            2 -> {
                val fragment = target as ProfileFragment
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Timber.d("signInWithCredential:success")
                    // currentUser is read only after the task succeeds, so updateUI gets the user
                    // the sign-in just set.
                    val user = fragment.auth.currentUser
                    fragment.updateUI(user)
                } else {
                    // If sign in fails, display a message to the user.
                    Timber.e(task.exception, "signInWithCredential:failure")
                    fragment.showError("Authentication Failed", "err")
                    fragment.updateUI(null)
                }
                // This runs after both outcomes, so the loading state is cleared whether sign-in
                // succeeded or failed.
                fragment.binding.setLoading(false)
            }
            else -> throw UnsupportedOperationException("ListenerAdapter kind $kind: a library branch (ListenerAdapterLibrary)")
        }
    }

    /**
     * Kind 1: MainActivity's bottom bar. Each item opens its top-level screen under its tag; a
     * screen already held under that tag is shown again instead of a new one.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The target must be a MainActivity; the host is looked up on each selection rather than
        // stored.
        val host = (target as MainActivity).getComponent().navigator().fragmentHost
        when (item.itemId) {
            R.id.fragment_home -> host.showFragment(HomeFragment(), "landing-fragment")
            R.id.fragment_results -> host.showFragment(ProfileFragment(), "profile-fragment")
            R.id.fragment_settings -> host.showFragment(SettingsFragment(), "settings-fragment")
            R.id.fragment_increase -> host.showFragment(MarketFragment(), "market-fragment")
            // The licence screen gets its data file name through its arguments Bundle under the
            // key args-file-name.
            R.id.fragment_licences -> host.showFragment(LicenseFragment().also {
                it.arguments = Bundle().apply { putString("args-file-name", "open_source_licenses.json") }
            }, "license-fragment")
            else -> return false
        }
        // Returning true tells NavigationBarView to show the item as selected; for an unknown id,
        // false leaves the current selection in place.
        return true
    }
}
