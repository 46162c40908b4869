package app.auth

import android.content.Intent
import android.os.ResultReceiver
import androidx.credentials.playservices.HiddenActivity
import app.events.store.JobScheduler
import callbacks.ResultCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.JsonIOException
import credentials.ProviderController
import intents.IntentHandler
import sync.SyncGuard
import v4.ObjectFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import com.google.android.gms.tasks.Task

/**
 * The library branches of ListenerAdapter (R8-merged into it), kept apart here verbatim:
 * run() is datatransport's metrics critical section, create() Gson's EnumMap constructor,
 * onFailure() androidx.credentials' HiddenActivity begin-sign-in failure, onSuccess() a lambda
 * adapter and onComplete's other kinds an intent handler. Their types stand nowhere served, so this
 * file stays out of the build; ListenerAdapter throws for those kinds.
 */
class ListenerAdapterLibrary(
    val target: Any,
    val kind: Int
) : SyncGuard.Section, OnSuccessListener<Any>, OnFailureListener, ObjectFactory {

    /**
     * Kind is ignored here, so the target must be a JobScheduler.
     */
    override fun run(): Any {
        return (target as JobScheduler).metrics()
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

    fun onComplete(task: Task<Any>) {
        when (kind) {
            else -> IntentHandler.handle(target as Intent)
        }
    }
}
