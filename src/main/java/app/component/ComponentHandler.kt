/*
 * Holds small helpers used across the program: a Task completion listener that logs a subscription
 * outcome and a reader for the target SDK level. Static companion utilities build strings and
 * register algorithms on a Bouncy Castle ConfigurableProvider. For example, appendPair wraps a
 * paging query's SQL into a COUNT query.
 */
package app.component

import org.bouncycastle.asn1.ASN1ObjectIdentifier

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber
import com.zalvefen.android.common.BaseApplication

import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService

import kotlin.experimental.or

import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
/**
 * Shared implementation of several callbacks; [kind] selects the behaviour where one callback
 * serves more than one purpose.
 */
class ComponentHandler(@JvmField val kind: Int) : OnCompleteListener<Any?> {

    /**
     * Gives the target SDK as decimal text, so a target of 33 yields "33". It returns an empty
     * string when applicationInfo is null.
     */
    fun b(context: Context): String {
        val packageInfo = context.applicationInfo
        return if (packageInfo != null) packageInfo.targetSdkVersion.toString() else ""
    }

    /**
     * Each call returns a new, empty set that keeps insertion order.
     */
    fun g(): Any {
        return LinkedHashSet<Any>()
    }

    override fun onComplete(task: Task<Any?>) {
        // Only success or failure is logged, as "Subscribed - default" or "Subscribe failed -
        // default".
        val msg = if (task.isSuccessful) "Subscribed" else "Subscribe failed"

        Timber.d("%s - %s", *arrayOf(msg, "default"))
    }

    companion object {
        @JvmStatic
        fun newStateHolder(argument: ViewModelProvider.Factory, argumentName: String, first: ViewModelStore, second: ViewModelProvider.Factory, third: CreationExtras): ViewModelProvider {
            // A null argument throws NullPointerException naming argumentName. Otherwise argument
            // is not used, and the provider is built from first, second and third.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argument, argumentName)
            return ViewModelProvider(first, second, third)
        }

        @JvmStatic
        fun surroundInt(value: Int, prefix: String, suffix: String): String {
            // For example, surroundInt(5, "[", "]") returns "[5]".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun surroundClass(type: Class<*>, prefix: String, suffix: String): String {
            // The class is appended through its toString, so String.class gives prefix + "class
            // java.lang.String" + suffix.
            return StringBuilder(prefix).append(type).append(suffix).toString()
        }

        @JvmStatic
        fun appendLong(prefix: String, value: Long): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun appendClassName(prefix: String, value: CipherParameters): String {
            // Uses the runtime class name of value, not its declared type.
            return prefix + value.javaClass.name
        }

        /**
         * This mutates builder and returns its whole content. A builder holding "SELECT COUNT(*)
         * FROM ( ", with "SELECT * FROM t" and " )", yields "SELECT COUNT(*) FROM ( SELECT * FROM
         * t )".
         */
        @JvmStatic
        fun appendPair(builder: StringBuilder, first: String, second: String): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun startBuilder(first: String, second: String, third: String): StringBuilder {
            // The builder is returned unfinished, so callers can keep appending.
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun addAlgorithmPair(
            firstKey: String,
            firstValue: String,
            secondKey: String,
            secondValue: String,
            provider: ConfigurableProvider
        ): StringBuilder {
            provider.addAlgorithm(firstKey, firstValue)
            provider.addAlgorithm(secondKey, secondValue)
            // The returned builder is new and empty, unrelated to the registrations.
            return StringBuilder()
        }

        @JvmStatic
        fun appendTriple(builder: StringBuilder, first: String, second: String, third: String) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun addOidAlgorithm(
            provider: ConfigurableProvider,
            classPrefix: String,
            classSuffix: String,
            type: String,
            identifier: ASN1ObjectIdentifier
        ) {
            // The implementing class name is the plain concatenation of classPrefix and
            // classSuffix, registered under identifier for type.
            provider.addAlgorithm(type, identifier, classPrefix + classSuffix)
        }
    }
}
