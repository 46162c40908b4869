package app.markdown.plugin;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;
import app.markdown.parser.EmojiMatchFunction;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * Card syntax that Markwon does not parse, rewritten into markdown before parsing.
 */
public abstract class SyntaxPlugin extends AbstractMarkwonPlugin {

    /** Emoji shortcodes such as ":smile:" become the emoji; unknown codes stay as written. */
    public static final class Default extends SyntaxPlugin {
        @Override
        public String processMarkdown(String markdown) {
            return NameSanitizer.replaceMatches(MarkdownPatterns.EMOJI_SHORTCODE, new EmojiMatchFunction(2), markdown);
        }
    }
}
