/*
 * Builds an Android SQLite cursor after copying the typed arguments held in a StatementArgs holder
 * onto the query about to run. Each argument slot has a type code that picks which parallel array
 * supplies its value. The bound query is then given to a plain SQLiteCursor.
 */
package brabemex

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import support.sqlite.SqlProgram

class BindingCursorFactory(private val bindings: StatementArgs) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // Wrapping the framework query routes the bind calls through the SqlProgram interface. The
        // same query object is later passed to the cursor, so the bindings made here stay on it.
        val statement: SqlProgram = FrameworkSqliteProgram(query!!)
        val holder = bindings.holder
        // SQLite parameter indices start at 1, so slot 0 of the holder arrays is never read. For
        // example, with types of size 3, only indices 1 and 2 are bound.
        var i = 1
        val u = holder.types.size
        while (i < u) {
            // Binding types: 1 long, 2 double, 3 string, 4 blob, 5 null
            when (holder.types[i]) {
                1 -> statement.bindLong(i, holder.longs[i])
                2 -> statement.bindDouble(i, holder.doubles[i])
                3 -> {
                    // A string or blob slot must hold a non-null value; a null here throws before
                    // any cursor is created.
                    val v = holder.strings[i]!!
                    statement.bindString(i, v)
                }

                4 -> {
                    val x = holder.blobs[i]!!
                    statement.bindBlob(x, i)
                }

                5 -> statement.bindNull(i)
            }
            i++
        }
        return SQLiteCursor(masterQuery, editTable, query)
    }

}
