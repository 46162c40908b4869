/*
 * Sets the bookmark flag of one module row by id inside a database block and reports how many rows
 * changed. ModuleDaoImpl.updateBookmark runs it as a blocking write and unboxes the count.
 */
package com.zalvefen.android.databases.models;

import androidx.room.util.SQLiteConnectionUtil;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class SetBookmarkTransaction implements Function1 {
    public final boolean bookmark;
    public final int id;

    @Override // functions.DbBlock
    public final Object invoke(Object obj) {
        try {
            boolean z = this.bookmark;
            int i = this.id;
            SQLiteConnection _connection = (SQLiteConnection) obj;
            SQLiteStatement _stmt = _connection.prepare("UPDATE module SET bookmark = (?) WHERE id = (?)");
            try {
                // Stored as 1 or 0, which ModuleListReader reads back as true or false.
                long _tmp = z ? 1 : 0;
                _stmt.bindLong(1, _tmp);
                long _tmp_1 = i;
                _stmt.bindLong(2, _tmp_1);
                _stmt.step();
                // Read before the finally closes the statement. An id that matches no row gives 0.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                _stmt.close();
            }
        } catch (Throwable throwable) {
            // Rethrows failures from prepare, bind or step unchanged, so callers see SQLite errors
            // with their own type.
            throw sneakyThrow(throwable);
        }
    }

    public SetBookmarkTransaction(int id, boolean bookmark) {
        this.bookmark = bookmark;
        this.id = id;
    }

    // Rethrows checked exceptions from the statement without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
