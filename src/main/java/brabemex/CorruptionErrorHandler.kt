/*
 * Responds to SQLite reporting a corrupt database by deleting the affected database files. The raw
 * database is first wrapped through the factory. If the database is already closed, only its own
 * file is deleted. If it is open, its attached databases are listed, the database is closed, and
 * then each listed file is deleted.
 */
package brabemex

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import android.util.Pair

import java.io.IOException

import support.sqlite.SupportOpenHelper

class CorruptionErrorHandler(private val callback: SupportOpenHelper.OpenHelperCallback, private val factory: FrameworkOpenHelper.Factory) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase?) {
        // Wrapping lets the later close() go through the wrapper rather than the raw framework
        // object.
        val db = FrameworkOpenHelper.OpenHelper.wrap(factory, dbObj!!)
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: $db.path")
        val database = db.database
        if (!database.isOpen) {
            val path = database.path
            if (path != null) {
                SupportOpenHelper.OpenHelperCallback.deleteDatabaseFile(path)
            }
            return
        }
        // The framework's attached list holds name/path pairs that include the main database, so
        // deleting each second element also removes the main file. If listing fails, the list
        // stays null and the finally block falls back to the main path alone.
        var attachedDbs: List<Pair<String, String>>? = null
        try {
            try {
                attachedDbs = database.getAttachedDbs()
            } catch (e: SQLiteException) {
            }
            try {
                // Close errors are swallowed so that the deletion in the finally block still runs,
                // and deletion happens only after the close attempt.
                db.close()
            } catch (e: IOException) {
            }
        } finally {
            if (attachedDbs != null) {
                for (p in attachedDbs) {
                    SupportOpenHelper.OpenHelperCallback.deleteDatabaseFile(p.second)
                }
            } else {
                val path = database.path
                if (path != null) {
                    SupportOpenHelper.OpenHelperCallback.deleteDatabaseFile(path)
                }
            }
        }
    }
}
