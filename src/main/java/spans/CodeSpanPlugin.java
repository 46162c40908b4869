/*
 * Markwon editor handler for inline code. It registers a CodeSpanFactory for persisted spans,
 * stores the theme when init runs, and reapplies a code span over backtick-delimited text. init
 * must run before any span is created, because the factory reads the theme field.
 */
package spans;

import io.noties.markwon.editor.PersistedSpans;
import app.text.spans.DelimiterMatcher;
import io.noties.markwon.editor.EditHandler;
import android.text.Editable;

import io.noties.markwon.Markwon;


import io.noties.markwon.core.MarkwonTheme;

import io.noties.markwon.core.spans.CodeSpan;

public final class CodeSpanPlugin implements EditHandler<CodeSpan> {
    public MarkwonTheme config;

    @Override // io.noties.markwon.editor.EditHandler
    public final void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(CodeSpan.class, new CodeSpanFactory(this));
    }

    @Override // io.noties.markwon.editor.EditHandler
    public final void handleMarkdownSpan(PersistedSpans converters, Editable builder, String text, CodeSpan obj, int start, int length) {
        DelimiterMatcher.DelimiterMatch delimiterMatch;
        CodeSpan headingNode = (CodeSpan) obj;
        // The opening backtick is searched for from the markdown span's start, and the closing one
        // from just after the opening.
        int indexOf = text.indexOf("`", start);
        int closingIndex;
        if (indexOf <= -1 || (closingIndex = text.indexOf("`", indexOf + 1)) <= -1) {
            delimiterMatch = null;
        } else {
            // The end is exclusive and includes the closing backtick: for text "a `b` c" from
            // start 0, opening is 2, closing is 4, and the span covers 2 to 5.
            delimiterMatch = new DelimiterMatcher.DelimiterMatch("`", indexOf, closingIndex + 1);
        }
        // If either backtick is missing, no span is set.
        if (delimiterMatch != null) {
            Object converted = converters.get(CodeSpan.class);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not extend
            // the span.
            builder.setSpan(converted, delimiterMatch.start, delimiterMatch.end, 33);
        }
    }

    @Override // io.noties.markwon.editor.EditHandler
    public final void init(Markwon builder) {
        this.config = builder.configuration().theme();
    }

    @Override // io.noties.markwon.editor.EditHandler
    public final Class<CodeSpan> markdownSpanType() {
        return CodeSpan.class;
    }
}
