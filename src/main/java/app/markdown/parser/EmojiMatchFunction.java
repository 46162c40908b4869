/*
 * Regex replacement callbacks for emoji shortcodes and spoilers, with kind choosing the branch: 1
 * drops the match, 2 swaps a shortcode for emoji characters, and any other kind wraps group 2 in
 * spoiler markers.
 */
package app.markdown.parser;

import net.fellbaum.jemoji.Emoji;
import net.fellbaum.jemoji.EmojiManager;
import strings.StringJoin;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.regex.Matcher;

public final class EmojiMatchFunction implements Function {
    public final int kind;

    public EmojiMatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            // Returning an empty string removes the matched text.
            case 1:
                //noinspection unused
                Matcher noMatcher = (Matcher) o;
                return "";
            case 2:
                Matcher matcher = (Matcher) o;
                String maybeCode = matcher.group();
                Optional emojiChars = Optional.empty();
                // A null or empty match skips the lookup and yields null.
                if (maybeCode != null && !maybeCode.isEmpty()) {
                    Optional first;
                    // Tries the colon-wrapped form first, so "smile" is looked up as ":smile:". If
                    // that misses, the input is tried without its colons when it was wrapped,
                    // or unchanged otherwise.
                    String wrappedCode = ((maybeCode.startsWith(":") && maybeCode.endsWith(":")) ? maybeCode : StringJoin.join3(":", maybeCode, ":"));
                    List<Emoji> list = EmojiManager.getByAlias(wrappedCode).orElse(null);
                    if (list != null) {
                        first = Optional.of(list);
                    } else {
                        String inverse = (maybeCode.startsWith(":") && maybeCode.endsWith(":") ? maybeCode.substring(1, maybeCode.length() - 1) : maybeCode);
                        list = EmojiManager.getByAlias(inverse).orElse(null);
                        if (list != null) {
                            first = Optional.of(list);
                        } else {
                            first = Optional.empty();
                        }
                    }
                    // Uses the characters of the first emoji listed for the shortcode.
                    emojiChars = first.map(new ChainFunction(3));
                }
                // Null means no alias matched in either form; otherwise the Optional holds the
                // string built by ChainFunction.
                return (String) emojiChars.orElse(null);
            default:
                Matcher mdMatcher = (Matcher) o;
                String spoilerCode = mdMatcher.group(2);
                // The format uses argument 1 on both sides, so a group 2 of "x" gives
                // "%SPOILER%x%SPOILER%".
                return String.format("%1$s%2$s%1$s", "%SPOILER%", spoilerCode);
        }
    }
}
