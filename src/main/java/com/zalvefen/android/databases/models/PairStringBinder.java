package com.zalvefen.android.databases.models;

import kotlin.Unit;

/**
 * Binds first at position 1 and last at position 2. Swapping the constructor arguments swaps the
 * placeholders.
 */
public final class PairStringBinder implements Z6.l_2 {
    public final String first;
    public final String last;

    public PairStringBinder(String first, String last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public final Object invoke(Object obj) {
        K0.c_2 _stmt = (K0.c_2) obj;
        String str = this.first;
        // Each value is null-checked on its own, so one may take g while the other takes h0.
        if (str == null) {
            _stmt.g(1);
        } else {
            _stmt.h0(1, str);
        }
        String str2 = this.last;
        if (str2 == null) {
            _stmt.g(2);
        } else {
            _stmt.h0(2, str2);
        }
        return Unit.INSTANCE;
    }
}
