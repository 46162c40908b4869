package com.zalvefen.android.common.prefutil;

import java.util.List;

import typeinfo.TypeCapture;

/**
 * Subclassing keeps List<Integer> readable at runtime despite type erasure.
 */
class IntListTypeToken extends TypeCapture<List<Integer>> {
    public IntListTypeToken() {
    }
}
