package spans;

import android.text.style.StrikethroughSpan;

import app.text.spans.ConverterRegistry;

public final class StrikethroughSpanFactory implements ConverterRegistry.Factory {
        @Override // app.text.spans.ConverterRegistry.Factory
        public final Object create() {
            // Each call returns a new span, so one span is never shared between ranges.
            return new StrikethroughSpan();
        }
    }
