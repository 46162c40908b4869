package spans;

import android.text.style.StrikethroughSpan;

import app.text.spans.AbstractSpanHandler;
import app.text.spans.ConverterRegistry;
import app.text.spans.DelimiterMatcher;
import app.text.spans.SpanTextRenderer;

public final class StrikethroughPlugin extends AbstractSpanHandler<StrikethroughSpan> {
    @Override // app.text.spans.SpanHandler
    public final void teardown(ConverterRegistry.ConverterBuilder builder) {
        builder.register(StrikethroughSpan.class, new StrikethroughSpanFactory());
    }

    @Override // app.text.spans.SpanHandler
    public final void applySpan(ConverterRegistry.ConverterLookup converters, SpanTextRenderer.SpanTrackingBuilder builder, String text, Object obj, int start, int length) {
        DelimiterMatcher.DelimiterMatch delimiterMatch;
        StrikethroughSpan strikethroughSpan = (StrikethroughSpan) obj;
        int indexOf = text.indexOf("~~", start);
        int closingIndex;
        // The closing search starts two past the opener, so the same "~~" is never reused.
        if (indexOf <= -1 || (closingIndex = text.indexOf("~~", indexOf + 2)) <= -1) {
            delimiterMatch = null;
        } else {
            // The end covers the closing "~~"; for "~~x~~" from 0, the opener is at 0, the closer
            // at 3, giving span 0 to 5.
            delimiterMatch = new DelimiterMatcher.DelimiterMatch("~~", indexOf, closingIndex + 2);
        }
        if (delimiterMatch != null) {
            Object converted = converters.get(StrikethroughSpan.class);
            builder.setSpan(converted, delimiterMatch.start, delimiterMatch.end, 33);
        }
    }
}
