package com.zalvefen.android.databases.models;

import function.UnaryFunction;
import kotlin.Unit;
import statement.BindableStatement;

/** Binds the search text to the single title placeholder. */
public final class CollectionTitleBinder implements UnaryFunction {
    public final String $search;

    public CollectionTitleBinder(String str) {
        this.$search = str;
    }

    /**
     * Index 1 is the only placeholder. A null search binds SQL NULL, and the concatenated LIKE
     * pattern then matches no row.
     */
    @Override
    public final Object invoke(Object it) {
        BindableStatement _stmt = (BindableStatement) it;
        String str = this.$search;
        if (str == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, str);
        }
        return Unit.INSTANCE;
    }
}
