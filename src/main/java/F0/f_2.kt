package F0

import j7.B_2

import java.util.Arrays

/**
 * Checks the source tables with the invalidation tracker and invalidates the paging source
 * when that check returns true.
 */
class f_2(@JvmField val b: g_2<Any>) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        val source = b
        val tracker = source.d.e()
        val sourceTables = source.a
        // Only a copy of source.a is passed to the tracker.
        val tables = Arrays.copyOf(sourceTables, sourceTables.size)
        val refreshState = tracker.g
        val changed = tracker.c.e(tables, tracker.f, refreshState) as Boolean
        if (changed) {
            source.b.c()
        }
    }
}
