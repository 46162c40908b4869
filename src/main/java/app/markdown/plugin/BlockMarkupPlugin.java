package app.markdown.plugin;

import app.files.MarkdownPatterns;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * A YAML front matter block at the top of a card is not shown.
 */
public final class BlockMarkupPlugin extends AbstractMarkwonPlugin {
    @Override
    public String processMarkdown(String markdown) {
        return MarkdownPatterns.MarkdownSyntax.YAML.pattern.matcher(markdown).replaceFirst("");
    }
}
