/*
 * Markwon editor handler that restores block-quote spans. It registers an ImageSpanFactory and
 * keeps the theme from init for that factory to use. It covers each reported markdown span range
 * with a persisted BlockQuoteSpan, taking the range as given rather than searching the text for
 * delimiters.
 */
package spans;

import io.noties.markwon.editor.PersistedSpans;
import io.noties.markwon.editor.EditHandler;
import android.text.Editable;

import io.noties.markwon.Markwon;


import io.noties.markwon.core.MarkwonTheme;

import io.noties.markwon.core.spans.BlockQuoteSpan;

public final class ImagePlugin implements EditHandler<BlockQuoteSpan> {
    public MarkwonTheme config;

    @Override // io.noties.markwon.editor.EditHandler
    public final void configurePersistedSpans(PersistedSpans.Builder builder) {
        builder.persistSpan(BlockQuoteSpan.class, new ImageSpanFactory(this));
    }

    @Override // io.noties.markwon.editor.EditHandler
    public final void handleMarkdownSpan(PersistedSpans converters, Editable builder, String text, BlockQuoteSpan obj, int start, int length) {
        BlockQuoteSpan node = (BlockQuoteSpan) obj;
        // The range runs from start to start plus length: for example, start 10 and length 5 cover
        // 10 to 15, exclusive at both ends.
        builder.setSpan(converters.get(BlockQuoteSpan.class), start, length + start, 33);
    }

    @Override // io.noties.markwon.editor.EditHandler
    public final void init(Markwon builder) {
        // Must run before the factory creates any span, because each span reads this theme.
        this.config = builder.configuration().theme();
    }

    @Override // io.noties.markwon.editor.EditHandler
    public final Class<BlockQuoteSpan> markdownSpanType() {
        return BlockQuoteSpan.class;
    }
}
