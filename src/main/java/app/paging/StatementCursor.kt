/*
 * Presents an androidx.sqlite statement as an Android Cursor so it can be read row by row. The
 * caller supplies the row count, and each forward move steps the statement once. Typed getters
 * read straight from the statement's current row.
 */
package app.paging

import android.database.AbstractCursor

/**
 * Read-only [AbstractCursor] over a prepared statement that can only step forward.
 */
class StatementCursor(
    private val statement: androidx.sqlite.SQLiteStatement,
    private val count: Int,
) : AbstractCursor() {

    /**
     * The count comes from the constructor rather than from the statement.
     */
    override fun getCount(): Int {
        return count
    }

    override fun getColumnNames(): Array<String> {
        return statement.getColumnNames().toTypedArray()
    }

    /**
     * AbstractCursor passes the old and new positions, so the first move from -1 to 0 passes. Any
     * skip, backward move or repeat throws IllegalStateException, and a false step() result makes
     * the move fail.
     */
    override fun onMove(oldPosition: Int, newPosition: Int): Boolean {
        check(oldPosition + 1 == newPosition) {
            "Compat cursor can only move forward one position at a time."
        }
        return statement.step()
    }

    override fun getDouble(column: Int): Double {
        return statement.getDouble(column)
    }

    override fun getFloat(column: Int): Float {
         return statement.getFloat(column);
    }

    override fun getInt(column: Int): Int {
        return statement.getInt(column)
    }

    override fun getLong(column: Int): Long {
         return statement.getLong(column)
    }

    override fun getShort(column: Int): Short {
         // The value is read as a Long and cut to 16 bits, so 70000 comes back as 4464.
         return statement.getLong(column).toShort();
    }

    override fun getString(column: Int): String? {
        return statement.getText(column)
    }

    override fun isNull(column: Int): Boolean {
        return statement.isNull(column)
    }
}
