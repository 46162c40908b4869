/*
 * Rewrites the card text before Markwon parses it, handing the WIKI_LINK pattern, a kind 2
 * MarkdownMatchFunction and the text to NameSanitizer.replaceAll.
 */
package app.markdown.plugin;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markdown.parser.MarkdownMatchFunction;

/**
 * Wiki links "[[target|text]]" become markdown links "[text](target)".
 */
public final class BaseSyntaxPlugin extends SyntaxPlugin {
    @Override
    public String processMarkdown(String markdown) {
        return NameSanitizer.replaceAll(MarkdownPatterns.MarkdownSyntax.WIKI_LINK.pattern, new MarkdownMatchFunction(2), markdown);
    }
}
