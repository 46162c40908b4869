package app.markdown.plugin;

/**
 * Returns a new o6.h on each call. context and h are ignored.
 */
public final class BlockFactory implements io.noties.markwon.SpanFactory {
    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration context, final io.noties.markwon.RenderProps h) {
        return new o6.h();
    }
}
