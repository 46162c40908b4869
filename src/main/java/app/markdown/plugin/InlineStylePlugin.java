/*
 * Replaces MAP_IMAGE matches with plain links before parsing, so the place renders as a tappable
 * link instead of an image.
 */
package app.markdown.plugin;

import java.util.regex.Matcher;

import app.files.MarkdownPatterns;
import app.files.NameSanitizer;

import io.noties.markwon.AbstractMarkwonPlugin;

/**
 * Map images "![map](latlong:lat,long)" become geo: links to the place.
 */
public final class InlineStylePlugin extends AbstractMarkwonPlugin {
    @Override
    public String processMarkdown(String markdown) {
        return NameSanitizer.replaceAll(MarkdownPatterns.MarkdownSyntax.MAP_IMAGE.pattern, m -> {
            Matcher matcher = (Matcher) m;
            // Both groups are trimmed, so " 48.1" and "11.5 " give "48.1,11.5" and the output
            // "[48.1,11.5](geo:48.1,11.5)".
            String place = matcher.group(1).trim() + "," + matcher.group(2).trim();
            return "[" + place + "](geo:" + place + ")";
        }, markdown);
    }
}
