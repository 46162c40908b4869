/*
 * Prepares the SQL of a on the connection and runs a's binding step on that statement. It then
 * passes the statement and row count b to j_2 inside use, which closes the statement when the
 * block exits.
 */
package F0

import A0.A_2

import Z6.l_2

class h(@JvmField val a: A_2, source: i_2, @JvmField val b: Int) :
    l_2<Any?, Any?> {

    override fun invoke(connection: Any?): Any? {
        val rowCount = b
        val query = a
        // The connection must be a K0.a_2, or the cast throws ClassCastException.
        val statement = (connection as K0.a_2).N0(query.a)
        return statement.use {
            query.b.invoke(statement)
            j_2(statement, rowCount)
            throw K6.g_2("Unexpected call to a function with no implementation that Room is suppose to generate. Please file a bug at: https://issuetracker.google.com/issues/new?component=413107&template=1096568.")
        }
    }
}
