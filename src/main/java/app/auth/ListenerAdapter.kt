package app.auth

import actions.ActionRunnable
import android.content.Intent
import android.os.ResultReceiver
import androidx.credentials.playservices.HiddenActivity
import app.events.store.JobScheduler
import app.firestore.core.CallbackRunnable
import app.market.MarketFragment
import app.store.StoreItemFragment
import app.store.StoreTask
import app.tasks.DispatchTask
import callbacks.ResultCallback
import com.android.billingclient.api.e_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.j_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.JsonIOException
import credentials.ProviderController
import intents.IntentHandler
import logging.Logger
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
) : SyncGuard.Section, NavigationBarView.b_2, OnCompleteListener<Any>, OnSuccessListener<Any>, OnFailureListener,
    j_2, ObjectFactory {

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
    override fun e(billingResult: f_2, list: ArrayList<*>) {
        when (kind) {
            6 -> {
                val fragment = target as MarketFragment
                val numOfItems = list.size
                Logger.info("onProductDetailsResponse .size %s, billingResults %s", numOfItems, billingResult.b)

                val responseCode = billingResult.a
                // Only code 0 with a non-empty list launches the billing flow. Any other code goes
                // to CallbackRunnable with the result.
                when (responseCode) {
                    0 -> {
                        if (list.isNotEmpty()) {
                            // Only the first product is bought, and any further entries are
                            // ignored.
                            val productDetails = list[0] as i_2
                            val paramsBuilder = e_2.b_2.a_2()
                            paramsBuilder.b(productDetails)
                            val productDetailsParamsList =
                                Collections.unmodifiableList(arrayListOf(Objects.requireNonNull(paramsBuilder.a())))

                            val flowParamsBuilder = e_2.a()
                            flowParamsBuilder.a = ArrayList(productDetailsParamsList)
                            val billingFlowParams: e_2 = flowParamsBuilder.a()

                            // Launch the billing flow

                            fragment.billingClient.d(fragment.E1(), billingFlowParams)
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
                Logger.info("onProductDetailsResponse .size %s, billingResults %s", numOfItems, billingResult.b)

                val responseCode = billingResult.a
                when (responseCode) {
                    0 -> {
                        if (list.isNotEmpty()) {
                            val productDetails = list[0] as i_2
                            val paramsBuilder = e_2.b_2.a_2()
                            paramsBuilder.b(productDetails)
                            val productDetailsParamsList =
                                Collections.unmodifiableList(arrayListOf(Objects.requireNonNull(paramsBuilder.a())))

                            val flowParamsBuilder = e_2.a()
                            flowParamsBuilder.a = ArrayList(productDetailsParamsList)
                            val billingFlowParams: e_2 = flowParamsBuilder.a()

                            // Launch the billing flow

                            fragment.billingClient.d(fragment.E1(), billingFlowParams)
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
                    Logger.tree().debug("signInWithCredential:success")
                    val user = fragment.auth.f
                    fragment.updateUI(user)
                } else {
                    // If sign in fails, display a message to the user.
                    Logger.tree().error(task.exception, "signInWithCredential:failure")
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
}
