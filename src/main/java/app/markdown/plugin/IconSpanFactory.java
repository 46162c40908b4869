package app.markdown.plugin;

import app.markdown.icons.IconPlugin;

import markdownview.MarkdownRendererFactory;


public final class IconSpanFactory implements io.noties.markwon.SpanFactory {
    public final int $type;
    public final io.noties.markwon.AbstractMarkwonPlugin source;

    public IconSpanFactory(final io.noties.markwon.AbstractMarkwonPlugin plugin, final int type) {
        this.$type = type;
        this.source = plugin;
    }

    @Override
    public final Object getSpans(io.noties.markwon.MarkwonConfiguration context, final io.noties.markwon.RenderProps h) {
        switch ($type) {
            case 0: {
                ClickableLinkPlugin linkPlugin;
                // The cast throws ClassCastException if type 0 was paired with a different plugin.
                linkPlugin = (ClickableLinkPlugin) this.source;
                linkPlugin.getClass();
                MarkdownRendererFactory config;
                config = linkPlugin.config;
                return new ClickableLinkPlugin.ClickableLinkSpan(config);
            }

            default: {
                io.noties.markwon.Prop destinationKey;
                destinationKey = io.noties.markwon.image.ImageProps.DESTINATION;
                String s;
                // require fails when no image destination is set in the render props.
                s = (String) destinationKey.require(h);

                IconPlugin iconPlugin = (IconPlugin) this.source;
                iconPlugin.getClass();

                io.noties.markwon.Prop sizeKey;
                sizeKey = io.noties.markwon.image.ImageProps.IMAGE_SIZE;
                io.noties.markwon.RenderProps values;
                values = h;
                io.noties.markwon.image.ImageSize font;
                font = (io.noties.markwon.image.ImageSize) values.get(sizeKey);
                String destination;
                destination = (String) values.get(destinationKey);

                if (destination != null && destination.startsWith("icon://")) {
                    float ea;
                    ea = iconPlugin.iconSize;
                    io.noties.markwon.image.ImageSize.Dimension iconWidth;
                    iconWidth = new io.noties.markwon.image.ImageSize.Dimension(ea, "em");
                    io.noties.markwon.image.ImageSize.Dimension iconHeight;
                    iconHeight = new io.noties.markwon.image.ImageSize.Dimension(ea, "em");
                    font = new io.noties.markwon.image.ImageSize(iconWidth, iconHeight);
                } else if (font == null) {
                    io.noties.markwon.image.ImageSize.Dimension fullWidth;
                    fullWidth = new io.noties.markwon.image.ImageSize.Dimension(100.0F, "%");
                    font = new io.noties.markwon.image.ImageSize(fullWidth, null);
                }

                io.noties.markwon.image.AsyncDrawableLoader loader;
                loader = context.asyncDrawableLoader();
                io.noties.markwon.image.ImageSizeResolver resolver;
                resolver = context.imageSizeResolver();
                io.noties.markwon.image.AsyncDrawable drawable;
                drawable = new io.noties.markwon.image.AsyncDrawable(s, loader, resolver, font);

                io.noties.markwon.Prop linkKey;
                linkKey = io.noties.markwon.image.ImageProps.REPLACEMENT_TEXT_IS_LINK;
                Object fallback;
                fallback = Boolean.FALSE;
                Object obj;
                obj = values.get(linkKey);
                boolean drawSpan;
                // A missing REPLACEMENT_TEXT_IS_LINK prop counts as false.
                drawSpan = (Boolean) (obj != null ? obj : fallback);

                io.noties.markwon.core.MarkwonTheme paintHook;
                paintHook = context.theme();
                SpanDrawer spanDrawer;
                // The third argument, 0, goes straight to the AsyncDrawableSpan constructor.
                // hasPaintHook and paintHook then tell SpanDrawer whether to style the replacement
                // text as a link.
                spanDrawer = new SpanDrawer(paintHook, drawable, 0, drawSpan);
                spanDrawer.hasPaintHook = drawSpan;
                spanDrawer.paintHook = paintHook;
                return spanDrawer;
            }
        }
    }
}
