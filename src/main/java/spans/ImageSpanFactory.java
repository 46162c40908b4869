/*
 * Creates BlockQuoteSpan instances for the persisted-span cache, reading the ImagePlugin's theme
 * on each call, so it depends on that plugin's init having run.
 */
package spans;

import io.noties.markwon.editor.PersistedSpans;

import io.noties.markwon.core.spans.BlockQuoteSpan;

public final class ImageSpanFactory implements PersistedSpans.SpanFactory<BlockQuoteSpan> {
    public final ImagePlugin plugin;

    public ImageSpanFactory(ImagePlugin plugin) {
        this.plugin = plugin;
    }

    @Override // io.noties.markwon.editor.PersistedSpans.SpanFactory
    public final BlockQuoteSpan create() {
        return new BlockQuoteSpan(this.plugin.config);
    }
}
