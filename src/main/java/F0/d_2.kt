/*
 * Turns table changes reported by the source's invalidation tracker into invalidations of its
 * paging source. invoke resolves the source tables through the tracker's observer into names and
 * ids and builds a change flow from them. When tracker.j is set, it merges that flow with a second
 * flow over the same names. Collector a then invalidates source.b on each emission, until the
 * paging source is already invalid.
 */
package F0

import A0.P_2
import A0.l_2

import j7.B_2

import java.util.Arrays
import java.util.concurrent.CancellationException

import m7.A_2

/**
 * Collects changes of the source tables and invalidates the paging source on each change.
 */
class d_2(@JvmField val b: g_2<Any>) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        val source = b
        val tracker = source.d.e()
        val sourceTables = source.a
        // Hands the observer its own copy of the table array, so source.a is never passed on
        // directly.
        val tables = Arrays.copyOf(sourceTables, sourceTables.size)
        val observer = tracker.c
        val resolved = observer.g(tables)
        val resolvedTableNames = resolved.a as Array<String>
        val tableIds = resolved.b as IntArray
        var refreshFlow: l_2? = null
        val changes = A_2(P_2(observer, tableIds, resolvedTableNames, null))
        val multiInstance = tracker.j
        if (multiInstance != null) {
            refreshFlow = l_2(multiInstance.h, resolvedTableNames, 0)
        }
        val flow = if (refreshFlow != null) l6.b_2.g(changes, refreshFlow) else changes
        flow.c(a<Any?>(source))
    }

    class a<T>(@JvmField val source: g_2<Any>) : m7.d_2<Any?> {
        override suspend fun a(value: Any?) {
            val tables = value as Set<*>
            val pagingSource = source.b
            // Stop collecting once the paging source has been invalidated.
            if (pagingSource.a.d) {
                throw CancellationException("PagingSource is invalid")
            }
            pagingSource.c()
        }
    }
}
