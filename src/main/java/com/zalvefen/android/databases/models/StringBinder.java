package com.zalvefen.android.databases.models;

import kotlin.Unit;

/**
 * bindType 0 binds value at position 1 and the constant 10 at position 2. Every other bindType
 * binds value at both positions 1 and 2.
 */
public final class StringBinder implements Z6.l_2 {
    public final int bindType;
    public final String value;

    public StringBinder(String str, int bindType) {
        this.bindType = bindType;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.bindType) {
            case 0: {
                K0.c_2 _stmt = (K0.c_2) obj;
                String str = this.value;
                if (str == null) {
                    // A null value takes the g path instead of h0, at each position separately.
                    _stmt.g(1);
                } else {
                    _stmt.h0(1, str);
                }
                _stmt.m(2, 10);
                return Unit.INSTANCE;
            }
            default: {
                K0.c_2 _stmt2 = (K0.c_2) obj;
                String str2 = this.value;
                if (str2 == null) {
                    _stmt2.g(1);
                } else {
                    _stmt2.h0(1, str2);
                }
                if (str2 == null) {
                    _stmt2.g(2);
                } else {
                    _stmt2.h0(2, str2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
