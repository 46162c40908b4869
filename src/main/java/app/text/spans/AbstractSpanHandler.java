/*
 * Span handler base whose setup step is a final no-op.
 */
package app.text.spans;

import app.markup.ConfigBuilder;

public abstract class AbstractSpanHandler<T> implements SpanHandler<T> {
    @Override
    public final void setup(ConfigBuilder parser) {}
}
