/*
 * Callback for a tapped span, given its start and end offsets and the text it covers.
 */
package com.zalvefen.android.widgets;

public interface SpanClickListener {
    void onSpanClick(int start, int end, String selection);
}
