/*
 * Runs the markdown source through two regex replacements before parsing. Matches of the COMMENTS
 * pattern are handled first, then COMMENTS_OBSIDIAN matches in that result, each handed to an
 * EmojiMatchFunction of kind 1. The second pass therefore sees text already changed by the first.
 */
package app.markdown.plugin;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markdown.parser.EmojiMatchFunction;

public final class CommentStripper extends io.noties.markwon.AbstractMarkwonPlugin {
    @Override
    public final String processMarkdown( String str) {
        MarkdownPatterns.MarkdownSyntax markdownSyntax;
        markdownSyntax = MarkdownPatterns.MarkdownSyntax.COMMENTS;
        EmojiMatchFunction emojiMatchFunction;
        emojiMatchFunction = new EmojiMatchFunction(1);
        str = NameSanitizer.replaceAll(markdownSyntax.pattern, emojiMatchFunction, str);
        MarkdownPatterns.MarkdownSyntax obsidianSyntax;
        obsidianSyntax = MarkdownPatterns.MarkdownSyntax.COMMENTS_OBSIDIAN;
        EmojiMatchFunction obsidianMatchFunction;
        obsidianMatchFunction = new EmojiMatchFunction(1);
        return NameSanitizer.replaceAll(obsidianSyntax.pattern, obsidianMatchFunction, str);
    }
}
