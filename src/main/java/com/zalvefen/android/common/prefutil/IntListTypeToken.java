/*
 * Gson type token that carries the generic type List<Integer>.
 */
package com.zalvefen.android.common.prefutil;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class IntListTypeToken extends TypeToken<List<Integer>> {
    public IntListTypeToken() {
    }
}
