/*
 * Installs the image span factory into Markwon, handing it this plugin, whose public iconSize
 * starts at 1.2 and is there for the factory to read.
 */
package app.markdown.icons;

import app.markdown.plugin.IconSpanFactory;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;

import org.commonmark.node.Image;

/**
 * Draws images, and "icon://name" images at iconSize em, through SpanDrawer.
 */
public final class IconPlugin extends AbstractMarkwonPlugin {
    public float iconSize = 1.2f;

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        // setFactory replaces any factory an earlier plugin set for Image nodes rather than adding
        // to it.
        builder.setFactory(Image.class, new IconSpanFactory(this, 1));
    }
}
