package app.markdown.render;

import android.text.style.LeadingMarginSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * Spans of the table of contents block (kind 2): its entries are indented by the block margin.
 */
public final class IndexedSpanFactory implements SpanFactory {
    public final int kind;

    public IndexedSpanFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        return new LeadingMarginSpan.Standard(configuration.theme().getBlockMargin());
    }
}
