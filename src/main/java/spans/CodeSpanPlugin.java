package spans;

import app.text.spans.ConverterRegistry;
import app.text.spans.DelimiterMatcher;
import app.text.spans.SpanHandler;
import app.text.spans.SpanTextRenderer;

import options.ConfigBuilder;

import markdown.MarkdownBuilder;

import settings.MarkdownConfig;

import nodes.HeadingNode;

public final class CodeSpanPlugin implements SpanHandler<HeadingNode> {
    public MarkdownConfig config;

    @Override // app.text.spans.SpanHandler
    public final void teardown(ConverterRegistry.ConverterBuilder builder) {
        builder.register(HeadingNode.class, new CodeSpanFactory(this));
    }

    @Override // app.text.spans.SpanHandler
    public final void applySpan(ConverterRegistry.ConverterLookup converters, SpanTextRenderer.SpanTrackingBuilder builder, String text, Object obj, int start, int length) {
        DelimiterMatcher.DelimiterMatch delimiterMatch;
        HeadingNode headingNode = (HeadingNode) obj;
        // Only the first backtick pair at or after start gets a span; length is not consulted.
        int indexOf = text.indexOf("`", start);
        int closingIndex;
        // The search for the closing backtick starts one past the opener, so a single backtick
        // never pairs with itself.
        if (indexOf <= -1 || (closingIndex = text.indexOf("`", indexOf + 1)) <= -1) {
            delimiterMatch = null;
        } else {
            // The end includes the closing backtick; for "a `b` c" from 0, the opener is at 2, the
            // closer at 4, giving span 2 to 5.
            delimiterMatch = new DelimiterMatcher.DelimiterMatch("`", indexOf, closingIndex + 1);
        }
        if (delimiterMatch != null) {
            Object converted = converters.get(HeadingNode.class);
            builder.setSpan(converted, delimiterMatch.start, delimiterMatch.end, 33);
        }
    }

    @Override // app.text.spans.SpanHandler
    public final void beforeRender(ConfigBuilder builder) {
        this.config = ((MarkdownBuilder) builder).environment.config;
    }
}
