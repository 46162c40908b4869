/*
 * Sorts fetcher targets by descending priority by comparing b against a; equal priorities compare
 * as 0, so a stable sort keeps their order.
 */
package app.util

import coil3.annotation.InternalCoilApi
import coil3.util.FetcherServiceLoaderTarget

/**
 * Orders service-loader fetchers (kind 1) by priority, highest first.
 */
@OptIn(InternalCoilApi::class)
class PriorityComparator(val kind: Int) : Comparator<FetcherServiceLoaderTarget<*>> {
    override fun compare(a: FetcherServiceLoaderTarget<*>, b: FetcherServiceLoaderTarget<*>): Int =
        b.priority().compareTo(a.priority())
}
