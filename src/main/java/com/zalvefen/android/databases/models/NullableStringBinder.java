/*
 * Binds one string, or SQL NULL when it is null, to the first placeholder of a statement.
 * ModuleDaoImpl.pagingByTitle uses it as its query's binding function.
 */
package com.zalvefen.android.databases.models;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

public final class NullableStringBinder implements Function1 {
    public final String value;

    public NullableStringBinder(String str) {
        this.value = str;
    }

    @Override // functions.DbBlock
    public final Object invoke(Object obj) {
        SQLiteStatement _stmt = (SQLiteStatement) obj;
        String str = this.value;
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindText(1, str);
        }
        return Unit.INSTANCE;
    }
}
