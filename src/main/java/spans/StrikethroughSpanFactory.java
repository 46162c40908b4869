/*
 * Supplies a fresh StrikethroughSpan for each persisted-span request; the span needs no theme or
 * plugin state.
 */
package spans;

import android.text.style.StrikethroughSpan;

import io.noties.markwon.editor.PersistedSpans;

public final class StrikethroughSpanFactory implements PersistedSpans.SpanFactory<StrikethroughSpan> {
        @Override // io.noties.markwon.editor.PersistedSpans.SpanFactory
        public final StrikethroughSpan create() {
            return new StrikethroughSpan();
        }
    }
