/*
 * Supplies fetchers when invoked. A value of 0 returns FetcherDefaults' defaults, and any other
 * value returns the service-loader fetchers sorted by PriorityComparator(1) as factory and type
 * pairs.
 */
package app.imageloader

import app.network.FetcherDefaults
import app.util.PriorityComparator
import coil3.annotation.InternalCoilApi
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry

@OptIn(InternalCoilApi::class)
class ServiceLoaderProvider(val i: Int) : () -> Any {

    /**
     * The result is typed Any, so callers must cast it to what they expect.
     */
    override fun invoke(): Any = when (i) {
        0 -> FetcherDefaults.getDefaultFetchers()
        else -> {
            // Fetchers found by the service loader, ordered and paired with the type they handle
            ServiceLoaderComponentRegistry.fetchers
                .sortedWith(PriorityComparator(1))
                .map {
                    it as FetcherServiceLoaderTarget<Any>
                    Pair(it.factory(), it.type())
                }
        }
    }
}
