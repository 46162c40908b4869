package F0

import A0.H_2
import A0.I_2
import A0.u_2

import app.component.ComponentHandler

import t0.q0_2

/**
 * Runs the initial load inside a deferred transaction.
 */
class b_2(@JvmField val c: g_2<Any>, @JvmField val d: q0_2.a_2<Int>) : suspend (I_2) -> Any? {
    override suspend fun invoke(transactor: I_2): Any? {
        // The count and the page query both run inside this one transaction.
        return transactor.b(I_2.a_2.DEFERRED, a(c, d))
    }

    /**
     * Counts the rows of the source query, stores the count and then queries the requested page.
     */
    class a(@JvmField val source: g_2<Any>, @JvmField val params: q0_2.a_2<Int>) : suspend (H_2<Any?>) -> Any? {
        override suspend fun invoke(scope: H_2<Any?>): Any? {
            val sourceQuery = source.e
            // Wraps the source SQL as a subquery, e.g. "SELECT * FROM t" becomes "SELECT COUNT(*)
            // FROM ( SELECT * FROM t )".
            val countSql = ComponentHandler.appendPair(StringBuilder("SELECT COUNT(*) FROM ( "), sourceQuery.a, " )")
            val countQuery = G0.d_2(countSql, sourceQuery, null)
            val database = source.d
            val databaseScope = database.d() as o7.c_2
            val count = (A7.a_2.S(databaseScope.a, u_2(database, countQuery, null)) as Number).toInt()
            // The count is stored before the page is loaded and is passed to that load as well.
            source.f.set(count)
            return G0.a_2.a(params, source.e, count, source.c)
        }
    }
}
