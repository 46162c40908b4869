package app.component

import C3.N_2
import D3.d_2
import G1.k_2
import G9.o_2
import R0.f_2
import R7.t_2
import V3.g_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import k8.q_2
import k8.x_2
import app.libversion.e_2
import org.bouncycastle.crypto.h
import org.bouncycastle.jcajce.provider.asymmetric.EC
import org.xml.sax.Attributes
import r2.I0_2
import r2.S1_2
import t3.j_2
import t3.n_2
import v4.i_2

/**
 * The library branches of [ComponentHandler] (R8-merged into it) that cannot compile against the served
 * libraries and that no app code reaches, kept apart here verbatim; this file stays out of the build.
 */
private class ComponentHandlerLibrary {
    /**
     * Parses one object with required baseAddress, size and name and an optional uuid; keys not
     * listed here are skipped.
     */
    @Throws(IOException::class)
    override fun a(jsonReader: JsonReader): Any {
        var size: Long = 0
        var baseAddress: Long = 0
        var uuid: String? = null
        var name: String? = null
        // Bit 1 records that baseAddress was read and bit 2 that size was read, so 3 means both
        // were present.
        var _set = 0.toByte()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "baseAddress" -> {
                    baseAddress = jsonReader.nextLong()
                    _set = (_set or 1.toByte())
                }
                "size" -> {
                    size = jsonReader.nextLong()
                    _set = (_set or 2.toByte())
                }
                "name" -> {
                    name = jsonReader.nextString() ?: throw NullPointerException(
                        "Null name"
                    )
                }
                "uuid" -> {
                    // The uuid arrives Base64-encoded and is decoded to bytes, then turned into a
                    // String with charset C3.f0_2.a.
                    uuid = String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), C3.f0_2.a)
                }
                else -> {
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        if (_set.toInt() == 3 && (name != null)) {
            return N_2(
                baseAddress,
                size,
                name,
                uuid
            )
        }
        // Builds a list of every missing property, e.g. a missing size and name gives "Missing
        // required properties: size name".
        val sb = StringBuilder()
        if ((_set.toInt() and 1) == 0) {
            sb.append(" baseAddress")
        }
        if ((_set.toInt() and 2) == 0) {
            sb.append(" size")
        }
        if (name == null) {
            sb.append(" name")
        }
        throw IllegalStateException("Missing required properties:$sb")
    }

    override fun b(context: Context): String {
    override fun apply(db: Any): Any {
        // DISTINCT is needed because a transport context with several events would otherwise
        // appear once per event; contexts with no events are left out.
        return k_2.B(
            (db as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e"
                        + " WHERE e.context_id = t._id",
                arrayOf<String>()
            ),
            D3.a_2(3)
        )
    }

    override fun e(callback: f_2.d_2, source: f_2) {
        callback.b()
    }

    override fun d(componentContainer: t3.o_2): Any {
        return when (kind) {
            4 ->
                TransportRegistrar.a(componentContainer)

            17 -> {
                val set = componentContainer.e(n_2.a(l4.d_2::class.java))
                // Lazily creates the shared instance with double-checked locking.
                var instance = l4.c_2.b
                if (instance == null) {
                    synchronized(l4.c_2::class.java) {
                        // Re-read under the lock so a thread that waited here keeps the instance
                        // another thread already stored.
                        instance = l4.c_2.b
                        if (instance == null) {
                            instance = l4.c_2()
                            l4.c_2.b = instance
                        }
                    }
                }
                l4.b_2(set, instance)
            }

            18 ->
                FirebaseSessionsRegistrar.f(componentContainer)

            19 ->
                FirebaseSessionsRegistrar.b(componentContainer)

            else -> {
                val executors: j_2<ScheduledExecutorService> = ExecutorsRegistrar.a
                u3.k_2.INSTANCE
            }
        }
    }

    override fun g(): Any {
    @Throws(FirebaseFirestoreException::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            7 ->
                return if (task.isSuccessful) {
                    Tasks.forResult((task.result as p3.a_2).b())
                } else {
                    // A failed task is expected to carry an exception, and the !! relies on that.
                    Tasks.forException(task.exception!!)
                }

            else -> {
                val snapshot = task.result as g_2
                // When c() is false, g() true gives null and g() false throws UNAVAILABLE.
                val names = if (!snapshot.c()) {
                    if (!snapshot.g()) {
                        val message = "Failed to get document from cache. (However, this document may "
                        throw FirebaseFirestoreException(
                            message +
                                    "exist on the server. Run again without setting source to CACHE to attempt "
                                    + "to retrieve the document from the server.)",
                            FirebaseFirestoreException.a_2.UNAVAILABLE
                        )
                    }
                    null
                } else {
                    snapshot
                }

                return names
            }
        }
    }

        val state = BaseApplication.state

        fun combineSum(first: Int, second: Int, third: Int, other: Int): Int {
            // The first three values are summed with Int arithmetic, which wraps on overflow,
            // before the sum is passed with other.
            return q_2.k(first + second + third, other)
        }

        @JvmStatic
        fun combineSumWithOffset(first: Int, second: Int, third: Int, other: Int, offset: Int): Int {
            // offset is added after x_2.h, not passed into it.
            return x_2.h(first + second + third, other) + offset
        }

        @JvmStatic
        fun localNameOrdinal(attributes: Attributes, index: Int): Int {
            // The result depends on the declaration order of the enum constants, so reordering
            // them changes the value returned.
            return v1.i_2.g_2.a(attributes.getLocalName(index)).ordinal
        }

        @JvmStatic
        fun checkAndCreate(argument: c0_2, argumentName: String, first: f0_2, second: c0_2, third: o0.a_2): A8.c_2 {
        fun addEcAlgorithmPair(
            firstKey: String,
            firstValue: String,
            secondKey: String,
            secondValue: String,
            provider: ConfigurableProvider
        ): Map<*, *> {
            // Both registrations share the single EC.generalEcAttributes map, and that same map is
            // returned.
            provider.addAlgorithm(firstKey, firstValue, EC.generalEcAttributes)
            provider.addAlgorithm(secondKey, secondValue, EC.generalEcAttributes)
            return EC.generalEcAttributes
        }

        @JvmStatic
        fun prepare(source: I0_2): S1_2 {
            val result = source.n()
            result.V()
            result.a0()
            return result
        }

        @JvmStatic
        fun putEntry(first: Int, second: Int, identifier: t_2, map: HashMap<Int?, o_2>, key: Int?) {
            // Any entry already stored under key, including a null key, is replaced.
            map.put(key, o_2(first, second, identifier))
        }

        @JvmStatic
}
