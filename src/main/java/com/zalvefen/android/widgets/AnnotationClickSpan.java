/*
 * Clickable span that reports which stretch of a TextView's text was tapped, passing its start,
 * end and text to a SpanClickListener without changing how that text looks.
 */
package com.zalvefen.android.widgets;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class AnnotationClickSpan extends ClickableSpan {
    public final SpanClickListener listener;

    public AnnotationClickSpan(SpanClickListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves the draw state unchanged so the span keeps the text's own style.
     *
     * @param ds
     */
    @Override
    public final void updateDrawState(TextPaint ds) {

    }

    @Override
    public final void onClick(View tv) {
        // Assumes the clicked view is a TextView whose text is Spanned and still holds this span;
        // start and end are looked up at click time, so they follow edits made to the text.
        final TextView textView = (TextView) tv;
        final Spanned spanned = (Spanned) textView.getText();

        int start = spanned.getSpanStart(AnnotationClickSpan.this);
        int end = spanned.getSpanEnd(AnnotationClickSpan.this);

        CharSequence span = spanned.subSequence(start, end);
        String value = span.toString();

        // A null listener turns the click into a no-op.
        if (listener != null) {
            listener.onSpanClick(start, end, value);
        }
    }
}
