/*
 * Span factory that wraps the theme's primaryTypeface in a new CustomTypefaceSpan, reading the
 * typeface from the ThemePlugin on every call.
 */
package app.markdown.plugin;

import android.graphics.Typeface;

public final class PrimaryTypefaceFactory implements io.noties.markwon.SpanFactory {
    public final ThemePlugin theme;

    public PrimaryTypefaceFactory( final ThemePlugin style) {
        this.theme = style;
    }

    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration context, final io.noties.markwon.RenderProps h) {
        Typeface family;
        family = this.theme.primaryTypeface;
        return io.noties.markwon.core.spans.CustomTypefaceSpan.create(family);
    }
}
