/*
 * Replays the span changes recorded by a SpanTrackingBuilder onto an Editable. All recorded
 * setSpan calls run first, then all removals, so a span that appears in both lists ends up
 * removed.
 */
package app.text.spans;

import android.text.Editable;

public final class SpanApplier {
    public final SpanTextRenderer.SpanTrackingBuilder spanState;

    public SpanApplier(SpanTextRenderer.SpanTrackingBuilder spanState) {
        this.spanState = spanState;
    }

    public final void applySpans(Editable editable) {
        SpanTextRenderer.SpanTrackingBuilder state = this.spanState;
        for (SpanTextRenderer.SpanRecord record : state.insertedSpans) {
            editable.setSpan(record.span, record.start, record.end, record.flags);
        }
        for (Object span : state.removedSpans) {
            editable.removeSpan(span);
        }
    }
}
