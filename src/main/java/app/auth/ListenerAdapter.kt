package app.auth

import actions.ActionRunnable
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zalvefen.android.R
import com.zalvefen.android.screens.MainActivity
import org.eu.thedoc.basemodule.screens.oss.LicenseFragment
import settings.SettingsFragment
import ui.home.HomeFragment
import android.os.ResultReceiver
import androidx.credentials.playservices.HiddenActivity
import app.events.store.JobScheduler
import app.firestore.core.CallbackRunnable
import app.market.MarketFragment
import app.store.StoreItemFragment
import app.store.StoreTask
import app.tasks.DispatchTask
import callbacks.ResultCallback
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.JsonIOException
import credentials.ProviderController
import intents.IntentHandler
import timber.log.Timber
import profile.ProfileFragment
import sync.SyncGuard
import v4.ObjectFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumMap
import java.util.Objects

/**
 * One listener object shared by several callbacks; [kind] selects the behaviour
 * where a callback serves more than one use, and [target] is the object it acts on.
 */
class ListenerAdapter(
    val target: Any,
    val kind: Int
) : SyncGuard.Section, NavigationBarView.OnItemSelectedListener, OnCompleteListener<Any>, OnSuccessListener<Any>, OnFailureListener,
    ProductDetailsResponseListener, ObjectFactory {

    /**
     * Kind is ignored here, so the target must be a JobScheduler.
     */
    override fun run(): Any {
        return (target as JobScheduler).metrics()
    }

    /**
     * Kind 6 expects a MarketFragment target. Every other kind expects a StoreItemFragment. A
     * mismatch throws ClassCastException.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        when (kind) {
            6 -> {
                val fragment = target as MarketFragment
                val numOfItems = list.size
                Timber.i("onProductDetailsResponse .size %s, billingResults %s", numOfItems, billingResult.debugMessage)

                val responseCode = billingResult.responseCode
                // Only code 0 with a non-empty list launches the billing flow. Any other code goes
                // to CallbackRunnable with the result.
                when (responseCode) {
                    0 -> {
                        if (list.isNotEmpty()) {
                            // Only the first product is bought, and any further entries are
                            // ignored.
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
                            // A success with no products launches nothing and dispatches follow-up
                            // work instead.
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
                // This branch repeats the kind 6 flow, but its empty-list and error handling go to
                // this fragment's own tasks.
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

    override fun create(): Any {
        when (kind) {
            9 -> {
                val type = target as Type
                // A raw EnumMap has no key class to build from. For EnumMap<Color, String> the key
                // class is Color.
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                val keyType = type.actualTypeArguments[0]
                if (keyType !is Class<*>) {
                    throw JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                // The key class is only known at runtime, so the map is created unchecked.
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
            }
            else -> throw JsonIOException(target as String)
        }
    }

    override fun onComplete(task: Task<Any>) {
        when (kind) {
            // Kind 2 expects a ProfileFragment target. Every other kind treats target as an
            // Intent.
            2 -> {
                val fragment = target as ProfileFragment
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Timber.d("signInWithCredential:success")
                    val user = fragment.auth.currentUser
                    fragment.updateUI(user)
                } else {
                    // If sign in fails, display a message to the user.
                    Timber.e(task.exception, "signInWithCredential:failure")
                    fragment.showError("Authentication Failed", "err")
                    fragment.updateUI(null)
                }
                // Loading is cleared after both success and failure.
                fragment.binding.setLoading(false)
            }
            else -> IntentHandler.handle(target as Intent)
        }
    }

    override fun onFailure(e: Exception) {
        // Kind is ignored here, so the target must always be a HiddenActivity.
        when (kind) {
            else -> {
                val activity = target as HiddenActivity
                // Only ApiException status codes in interruptCodes report GET_INTERRUPTED.
                // Everything else, including non-API exceptions, reports GET_NO_CREDENTIALS.
                val cancelledOrInterrupted =
                    e is ApiException && ProviderController.interruptCodes.contains(e.statusCode)
                // This throws NullPointerException if the activity has no receiver set.
                val receiver: ResultReceiver = activity.a!!
                activity.a(
                    receiver,
                    if (cancelledOrInterrupted)
                        "GET_INTERRUPTED"
                    else
                        "GET_NO_CREDENTIALS",
                    "During begin sign in, failure response from one tap: " + e.message
                )
            }
        }
    }

    /**
     * Kind is ignored, and every success value goes to the ResultCallback.
     */
    override fun onSuccess(o: Any) {
        when (kind) {
            else -> (target as ResultCallback).invoke(o)
        }
    }

    /**
     * Kind 1: MainActivity's bottom bar. Each item opens its top-level screen under its tag; a
     * screen already held under that tag is shown again instead of a new one.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val host = (target as MainActivity).getComponent().getRequestQueue().fragmentHost
        when (item.itemId) {
            R.id.fragment_home -> host.pushFragment(HomeFragment(), "landing-fragment")
            R.id.fragment_results -> host.pushFragment(ProfileFragment(), "profile-fragment")
            R.id.fragment_settings -> host.pushFragment(SettingsFragment(), "settings-fragment")
            R.id.fragment_increase -> host.pushFragment(MarketFragment(), "market-fragment")
            R.id.fragment_licences -> host.pushFragment(LicenseFragment().also {
                it.arguments = Bundle().apply { putString("args-file-name", "open_source_licenses.json") }
            }, "license-fragment")
            else -> return false
        }
        return true
    }
}
