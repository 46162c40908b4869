/*
 * Rewrites AUDIO pattern matches into ordinary markdown links before Markwon parses the text.
 */
package app.markdown.plugin;

import java.util.regex.Matcher;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * Links to local audio files get a speaker before their text.
 */
public final class BlockStylePlugin extends AbstractMarkwonPlugin {
    @Override
    public String processMarkdown(String markdown) {
        return NameSanitizer.replaceAll(MarkdownPatterns.MarkdownSyntax.AUDIO.pattern, m -> {
            Matcher matcher = (Matcher) m;
            // Group 1 becomes the link text after the prefix and group 2 the target, so groups
            // "intro" and "a.mp3" give "[<prefix> intro](a.mp3)".
            return "[\uD83D\uDD0A " + matcher.group(1) + "](" + matcher.group(2) + ")";
        }, markdown);
    }
}
