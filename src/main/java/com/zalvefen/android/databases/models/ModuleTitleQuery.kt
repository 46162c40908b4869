/*
 * Implements a function object whose behavior is fixed by the kind passed at construction. In kind
 * 0 the argument must be a SQLiteConnection. A statement is prepared, the title is bound, and at
 * most one row is mapped into an ItemRecord. The statement is closed whether or not mapping
 * succeeds. In other kinds the argument must be a String, and the result is built from that string
 * and the title.
 */
package com.zalvefen.android.databases.models

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// kind 0 reads a module by its title from the connection; any other kind combines a text line with the title.
internal class ModuleTitleQuery(
    private val title: String?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is given anything other than a
                // SQLiteConnection.
                val _stmt = (connection as SQLiteConnection).prepare("SELECT * FROM Module WHERE title = (?) LIMIT 1")
                try {
                    var _argIndex = 1
                    // A null title is bound as SQL NULL, and since `title = NULL` is never true in
                    // SQL, that case finds no row and returns null.
                    if (title == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, title)
                    }
                    // Column indexes are resolved by name once, before stepping; a missing column
                    // throws instead of reading a wrong position.
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt,
                        "title")
                    val _columnIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
                    val _columnIndexOfImage = getColumnIndexOrThrow(_stmt, "image")
                    val _columnIndexOfLevel = getColumnIndexOrThrow(_stmt, "level")
                    val _columnIndexOfCompleted = getColumnIndexOrThrow(_stmt, "completed")
                    val _columnIndexOfTotal = getColumnIndexOrThrow(_stmt, "total")
                    val _columnIndexOfBookmark = getColumnIndexOrThrow(_stmt, "bookmark")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _result: ItemRecord?
                    if (_stmt.step()) {
                        _result = ItemRecord()
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        _result.title = _tmpTitle
                        val _tmpIcon: String?
                        if (_stmt.isNull(_columnIndexOfIcon)) {
                            _tmpIcon = null
                        } else {
                            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                        }
                        // Columns land on differently named fields: icon goes to image, image to
                        // category, completed to rank and total to count.
                        _result.image = _tmpIcon
                        val _tmpImage: String?
                        if (_stmt.isNull(_columnIndexOfImage)) {
                            _tmpImage = null
                        } else {
                            _tmpImage = _stmt.getText(_columnIndexOfImage)
                        }
                        _result.category = _tmpImage
                        val _tmpLevel: Int
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits of larger stored values.
                        _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
                        _result.level = _tmpLevel
                        val _tmpCompleted: Int
                        _tmpCompleted = _stmt.getLong(_columnIndexOfCompleted).toInt()
                        _result.rank = _tmpCompleted
                        val _tmpTotal: Int
                        _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
                        _result.count = _tmpTotal
                        val _tmpBookmark: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfBookmark).toInt()
                        // Any nonzero bookmark value maps to true and zero maps to false.
                        _tmpBookmark = _tmp != 0
                        _result.writable = _tmpBookmark
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        _result.setId(_tmpId)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Closing in finally releases the statement even when a column lookup or read
                    // throws.
                    _stmt.close()
                }
            }
            else -> {
                // The cast throws ClassCastException if a non-String is passed for a non-zero
                // kind.
                val _conn = connection as String
                // A blank string (empty or whitespace only) yields the longer of itself and the
                // title, and ties go to the string; e.g. " " with title "ab" gives "ab", while "
                // " with "ab" gives "  ".
                return if (_conn.isBlank()) {
                    // title!! throws NullPointerException when the title is null, in both
                    // branches.
                    if (_conn.length < title!!.length) title else _conn
                } else {
                    // A non-blank string is appended after the title, e.g. title "ab" with "cd"
                    // gives "abcd".
                    title!! + _conn
                }

            }
        }
    }
}
