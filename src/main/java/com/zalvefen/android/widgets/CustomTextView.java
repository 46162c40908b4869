/*
 * Text view that holds the SpanClickListener which AnnotationWatcher passes to each click span;
 * the listener is read when the annotations are applied, so it must be set before then.
 */
package com.zalvefen.android.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public static final int DEFAULT_FLAGS = 0;
    public SpanClickListener listener;

    public CustomTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setListener(SpanClickListener listener) {
        this.listener = listener;
    }
}
