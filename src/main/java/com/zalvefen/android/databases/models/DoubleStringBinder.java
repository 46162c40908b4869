package com.zalvefen.android.databases.models;

import kotlin.Unit;

// Binds the same value to the first two placeholders.
public final class DoubleStringBinder implements Z6.l_2 {
    public final String value;

    public DoubleStringBinder(String value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Does the same as StringBinder with any bindType other than 0.
        K0.c_2 _stmt = (K0.c_2) obj;
        String str = this.value;
        if (str == null) {
            // A null value takes the g path at both positions, never h0.
            _stmt.g(1);
        } else {
            _stmt.h0(1, str);
        }
        if (str == null) {
            _stmt.g(2);
        } else {
            _stmt.h0(2, str);
        }
        return Unit.INSTANCE;
    }
}
