/*
 * Markwon plugin that passes every LINK syntax match in the markdown source to
 * MarkdownMatchFunction kind 1 before parsing.
 */
package app.markdown.plugin;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markdown.headings.HeadingPlugin;
import app.markdown.parser.MarkdownMatchFunction;

public final class LinkPlugin extends io.noties.markwon.AbstractMarkwonPlugin {
    @Override
    public final String processMarkdown(String str) {
        MarkdownPatterns.MarkdownSyntax markdownSyntax;
        markdownSyntax = MarkdownPatterns.MarkdownSyntax.LINK;
        MarkdownMatchFunction linkMatchFunction;
        linkMatchFunction = new MarkdownMatchFunction(1);
        return NameSanitizer.replaceAll(markdownSyntax.pattern, linkMatchFunction, str);
    }

    @Override
    public final void configure( final io.noties.markwon.MarkwonPlugin.Registry registry) {
        // require makes HeadingPlugin a mandatory dependency, so setup fails if it was not
        // registered.
        registry.require(HeadingPlugin.class);
    }
}
