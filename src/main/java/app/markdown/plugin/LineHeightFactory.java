package app.markdown.plugin;

/**
 * Returns a new NewlineLineHeightSpan on each call. context and h are ignored.
 */
public final class LineHeightFactory implements io.noties.markwon.SpanFactory {
    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration context, final io.noties.markwon.RenderProps h) {
        return new NewlineLineHeightSpan();
    }
}
