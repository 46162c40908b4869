/*
 * Turns IMAGE_OBSIDIAN matches into standard markdown images before Markwon parses the text.
 */
package app.markdown.plugin;

import java.util.regex.Matcher;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * Obsidian image embeds "![[picture.png]]" (optionally "|width") become markdown images.
 */
public final class InlineMarkupPlugin extends AbstractMarkwonPlugin {
    @Override
    public String processMarkdown(String markdown) {
        // Only group 2 is kept, and its spaces become %20, so "my pic.png" gives
        // "![](my%20pic.png)", which markdown reads as one link target.
        return NameSanitizer.replaceAll(MarkdownPatterns.MarkdownSyntax.IMAGE_OBSIDIAN.pattern,
                m -> "![](" + ((Matcher) m).group(2).replace(" ", "%20") + ")", markdown);
    }
}
