/*
 * Function callbacks picked by kind: an empty-list supplier, two rewrites of regex matches into
 * Markdown links, and a map-entry-to-emoji mapper.
 */
package app.markdown.parser;

import app.markdown.headings.HeadingPlugin;
import net.fellbaum.jemoji.Emoji;
import timber.log.Timber;
import strings.StringJoin;
import text.StringChecks;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.function.Function;
import java.util.regex.Matcher;

public final class MarkdownMatchFunction implements Function {
    public final int kind;

    public MarkdownMatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            // Ignores the character and hands back a new empty list each time.
            case 0:
                //noinspection unused
                Character character = (Character) o;
                return new ArrayList<>();
            case 1:
                Matcher firstMatcher = (Matcher) o;
                String firstUrl = firstMatcher.group(1);
                String firstAnchor = firstMatcher.group(2);
                String firstMarkdown = null;
                // Needs both groups non-empty per StringChecks.hasEmpty and an anchor of '#' plus
                // at least one character, otherwise null is returned. Group 1 becomes the link
                // text and the anchor without '#' goes through HeadingPlugin.toHeadingUrl.
                if (!StringChecks.hasEmpty(new String[]{firstUrl, firstAnchor}) && firstAnchor.length() > 1 && firstAnchor.startsWith("#")) {
                    String url = HeadingPlugin.toHeadingUrl(firstAnchor.substring(1), false);
                    firstMarkdown = StringJoin.join5("[", firstUrl, "](", url, ")");
                    Timber.d("InlineHeadingPlugin::processMarkdown %s -> %s", new Object[]{firstMatcher.group(), firstMarkdown});
                }
                return firstMarkdown;
            case 2:
                Matcher secondMatcher = (Matcher) o;
                String secondAnchor = secondMatcher.group(1);
                String secondUrl = secondMatcher.group(2);
                // Here group 2 is the link text and group 1 the target, so groups "a" and "b" give
                // "[b](a)"; an empty group gives null.
                return !StringChecks.hasEmpty(new String[]{secondAnchor, secondUrl}) ? StringJoin.join5("[", secondUrl, "](", secondAnchor, ")") : null;
            default:
                // Any other kind reads the entry's value as an Emoji.
                AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry) o;
                return (Emoji) entry.getValue();
        }
    }
}
