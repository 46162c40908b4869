/*
 * Markwon editor handler for strikethrough. It registers a factory of plain StrikethroughSpan
 * objects. For each markdown strikethrough span, it finds a ~~ pair starting from the span start
 * and covers it. It stores no theme, unlike the code and quote handlers.
 */
package spans;

import android.text.style.StrikethroughSpan;

import io.noties.markwon.editor.AbstractEditHandler;
import io.noties.markwon.editor.PersistedSpans;
import app.text.spans.DelimiterMatcher;
import android.text.Editable;

public final class StrikethroughPlugin extends AbstractEditHandler<StrikethroughSpan> {
    @Override // io.noties.markwon.editor.EditHandler
    public final void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(StrikethroughSpan.class, new StrikethroughSpanFactory());
    }

    @Override // io.noties.markwon.editor.EditHandler
    public final void handleMarkdownSpan(PersistedSpans converters, Editable builder, String text, StrikethroughSpan obj, int start, int length) {
        DelimiterMatcher.DelimiterMatch delimiterMatch;
        StrikethroughSpan strikethroughSpan = (StrikethroughSpan) obj;
        int indexOf = text.indexOf("~~", start);
        int closingIndex;
        // The closing search begins two characters past the opening, which skips the opening
        // delimiter itself.
        if (indexOf <= -1 || (closingIndex = text.indexOf("~~", indexOf + 2)) <= -1) {
            delimiterMatch = null;
        } else {
            // The span ends after the closing ~~: for "x ~~y~~" from 0, opening is 2, closing is
            // 5, and the span covers 2 to 7.
            delimiterMatch = new DelimiterMatcher.DelimiterMatch("~~", indexOf, closingIndex + 2);
        }
        // Unmatched delimiters leave the text without a span; flag 33 keeps edits at either edge
        // outside it.
        if (delimiterMatch != null) {
            Object converted = converters.get(StrikethroughSpan.class);
            builder.setSpan(converted, delimiterMatch.start, delimiterMatch.end, 33);
        }
    }

    @Override // io.noties.markwon.editor.EditHandler
    public final Class<StrikethroughSpan> markdownSpanType() {
        return StrikethroughSpan.class;
    }
}
