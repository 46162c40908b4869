package spans;

import app.text.spans.ConverterRegistry;
import app.text.spans.SpanHandler;
import app.text.spans.SpanTextRenderer;

import options.ConfigBuilder;

import markdown.MarkdownBuilder;

import settings.MarkdownConfig;

import nodes.ParagraphNode;

public final class ImagePlugin implements SpanHandler<ParagraphNode> {
    public MarkdownConfig config;

    @Override // app.text.spans.SpanHandler
    public final void teardown(ConverterRegistry.ConverterBuilder builder) {
        builder.register(ParagraphNode.class, new ImageSpanFactory(this));
    }

    @Override // app.text.spans.SpanHandler
    public final void applySpan(ConverterRegistry.ConverterLookup converters, SpanTextRenderer.SpanTrackingBuilder builder, String text, Object obj, int start, int length) {
        ParagraphNode node = (ParagraphNode) obj;
        // The span ends at start + length; for example, start 4 and length 3 gives 4 to 7.
        builder.setSpan(converters.get(ParagraphNode.class), start, length + start, 33);
    }

    @Override // app.text.spans.SpanHandler
    public final void beforeRender(ConfigBuilder builder) {
        // The builder must be a MarkdownBuilder, or this cast throws.
        this.config = ((MarkdownBuilder) builder).environment.config;
    }
}
