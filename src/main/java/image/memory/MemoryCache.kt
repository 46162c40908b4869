/*
 * Defines the memory cache contract, its key and value types, and a builder that selects a
 * strategy. Keys match on the base string plus extras, and values match on the image plus extras.
 * build sizes the cache from the factory that setMaxSizePercent sets.
 */
package image.memory

import android.content.Context
import app.image.Image
import image.util.toImmutableMap

interface MemoryCache {

    val size: Long

    fun get(key: Key): Value?

    fun set(key: Key, value: Value)

    fun trimToSize(size: Long)

    fun clear()

    /**
     * A cache key.
     *
     * @param key The basic cache key used to determine if an image is the same.
     */
    class Key(
        val key: String,
        extras: Map<String, String>
    ) {
        // An immutable copy keeps equals and hashCode stable while the key is stored in the cache.
        val extras = extras.toImmutableMap()

        override fun equals(other: Any?) =
            this === other || other is Key &&
                key == other.key &&
                extras == other.extras

        override fun hashCode() = 31 * key.hashCode() + extras.hashCode()

        override fun toString() = "Key(" +
            "key=$key, " +
            "extras=$extras)"
    }

    /**
     * The value that's stored inside the memory cache. This includes both the image and metadata.
     */
    class Value(
        val image: Image,
        extras: Map<String, Any>
    ) {
        val extras = extras.toImmutableMap()

        override fun equals(other: Any?) =
            this === other || other is Value &&
            image == other.image &&
            extras == other.extras

        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + extras.hashCode()
            return result
        }

        override fun toString() = "Value(image=$image, extras=$extras)"
    }

    class Builder {

        var maxSizeFactory: MaxSizePercentFactory? = null

        fun setMaxSizePercent(percent: Double, context: Context) {
            // Fractions outside 0.0–1.0 throw IllegalArgumentException.
            require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
            maxSizeFactory = MaxSizePercentFactory(percent, context)
        }

        fun build(): RealMemoryCache {
            val stats = CacheStats()
            // build throws IllegalStateException unless setMaxSizePercent was called first.
            val maxSize = checkNotNull(maxSizeFactory?.invoke()) { "maxSizeBytesFactory == null" }
            // A limit of zero, e.g. from percent 0.0, yields an unbounded strategy instead of a
            // sized one.
            val cacheStrategy = if (maxSize > 0L) {
                SizedCacheStrategy(maxSize, stats)
            } else {
                UnboundedCacheStrategy(stats)
            }
            return RealMemoryCache(cacheStrategy, stats)
        }
    }
}
