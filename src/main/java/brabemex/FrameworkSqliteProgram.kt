/*
 * Adapts a framework SQLiteProgram to the SupportSQLiteProgram interface by forwarding every bind,
 * clear and close call unchanged to the wrapped program. Indices pass straight through, so they
 * stay 1-based as SQLite expects. Closing the adapter closes the underlying program.
 */
package brabemex

import android.database.sqlite.SQLiteProgram

import androidx.sqlite.db.SupportSQLiteProgram

open class FrameworkSqliteProgram(private val delegate: SQLiteProgram) : SupportSQLiteProgram {
    override fun close() {
        delegate.close()
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun bindString(index: Int, value: String ) {
        delegate.bindString(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun clearBindings() {
        delegate.clearBindings()
    }
}
