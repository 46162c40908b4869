/*
 * Hook interface for span handlers: setup with the parser, applySpan for each converted span, and
 * teardown with the converter callbacks.
 */
package app.text.spans;

import app.markup.ConfigBuilder;

public interface SpanHandler<T> {

    void setup(ConfigBuilder parser);

    void applySpan(ConverterRegistry.SpanContext context, SpanTextRenderer.SpanTrackingBuilder text, String text2, Object span, int start, int end);

    void teardown(ConverterRegistry.ConverterBuilder callbacks);
}
