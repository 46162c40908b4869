package app.markdown.plugin;

import app.markdown.icons.IconPlugin;

import markdownview.MarkdownRendererFactory;

import java.util.HashMap;

/**
 * $type 0 makes a ClickableLinkSpan and needs a ClickableLinkPlugin source. Any other value builds
 * a SpanDrawer and needs an IconPlugin source. A mismatched source fails the cast.
 */
public final class IconSpanFactory implements l6.l_2 {
    public final int $type;
    public final l6.a_2 source;

    public IconSpanFactory(final l6.a_2 plugin, final int type) {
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
                l6.k_2 destinationKey;
                destinationKey = y6.e_2.a;
                String s;
                s = (String) destinationKey.a(h);

                IconPlugin iconPlugin = (IconPlugin) this.source;
                iconPlugin.getClass();

                l6.k_2 sizeKey;
                sizeKey = y6.e_2.c;
                HashMap values;
                values = (HashMap) h.a;
                y6.f_2 font;
                font = (y6.f_2) values.get(sizeKey);
                String destination;
                destination = (String) values.get(destinationKey);

                if (destination != null && h7.l_2.n0(destination, "icon://", false)) {
                    float ea;
                    ea = iconPlugin.iconSize;
                    y6.f_2.a_2 iconWidth;
                    iconWidth = new y6.f_2.a_2("em", ea);
                    y6.f_2.a_2 iconHeight;
                    iconHeight = new y6.f_2.a_2("em", ea);
                    font = new y6.f_2(iconWidth, iconHeight);
                } else if (font == null) {
                    y6.f_2.a_2 fullWidth;
                    fullWidth = new y6.f_2.a_2("%", 100.0F);
                    font = new y6.f_2(fullWidth, null);
                }

                y6.e_2 loader;
                loader = context.b;
                y6.g_2 resolver;
                resolver = context.f;
                y6.a_2 drawable;
                drawable = new y6.a_2(s, loader, resolver, font);

                l6.k_2 linkKey;
                linkKey = y6.e_2.b;
                Object fallback;
                // A missing value under linkKey counts as false. A non-Boolean value fails the
                // cast.
                fallback = Boolean.FALSE;
                Object obj;
                obj = values.get(linkKey);
                boolean drawSpan;
                drawSpan = (Boolean) (obj != null ? obj : fallback);

                m6.j_2 paintHook;
                paintHook = context.a;
                SpanDrawer spanDrawer;
                // The same flag is passed to the constructor and stored as hasPaintHook, so the
                // paint hook runs only when it is true.
                spanDrawer = new SpanDrawer(paintHook, drawable, 0, drawSpan);
                spanDrawer.hasPaintHook = drawSpan;
                spanDrawer.paintHook = paintHook;
                return spanDrawer;
            }
        }
    }
}
