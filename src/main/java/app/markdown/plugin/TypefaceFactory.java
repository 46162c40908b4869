package app.markdown.plugin;

import android.graphics.Typeface;

import markdownview.MarkdownRendererFactory;

/**
 * $type 0 makes a ClickableLinkSpan from a ClickableLinkPlugin source. Any other value wraps
 * ThemePlugin.baseTypeface in o6.e_2. A mismatched source fails the cast.
 */
public final class TypefaceFactory implements l6.l_2 {
    public final int $type;
    public final l6.a_2 source;

    public TypefaceFactory(final l6.a_2 plugin, final int type) {
        this.$type = type;
        this.source = plugin;
    }

    @Override
    public final Object a( l6.e_2 context,  final C8.h h) {
        switch ($type) {
            case 0: {
                ClickableLinkPlugin linkPlugin;
                linkPlugin = (ClickableLinkPlugin) this.source;
                // getClass() only forces a NullPointerException when source is null.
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
                return new o6.e_2(typeface);
            }
        }
    }
}
