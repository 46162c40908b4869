/*
 * Span factory with two modes chosen by type. Type 0 expects a ClickableLinkPlugin source and
 * returns a clickable span that shares its renderer config. Any other value expects a ThemePlugin
 * source and returns a CustomTypefaceSpan with the theme's base typeface. A source of the wrong
 * plugin class makes the cast throw ClassCastException.
 */
package app.markdown.plugin;

import android.graphics.Typeface;

import markdownview.MarkdownRendererFactory;

public final class TypefaceFactory implements io.noties.markwon.SpanFactory {
    public final int $type;
    public final io.noties.markwon.AbstractMarkwonPlugin source;

    public TypefaceFactory(final io.noties.markwon.AbstractMarkwonPlugin plugin, final int type) {
        this.$type = type;
        this.source = plugin;
    }

    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration context, final io.noties.markwon.RenderProps h) {
        switch ($type) {
            case 0: {
                ClickableLinkPlugin linkPlugin;
                linkPlugin = (ClickableLinkPlugin) this.source;
                linkPlugin.getClass();
                MarkdownRendererFactory config;
                config = linkPlugin.config;
                return new ClickableLinkPlugin.ClickableLinkSpan(config);
            }

            default: {
                ThemePlugin theme;
                theme = (ThemePlugin) this.source;
                Typeface typeface;
                typeface = theme.baseTypeface;
                return io.noties.markwon.core.spans.CustomTypefaceSpan.create(typeface);
            }
        }
    }
}
