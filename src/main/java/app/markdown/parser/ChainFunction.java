/*
 * Turns a regex match or an emoji alias list into replacement text, with kind choosing the branch.
 */
package app.markdown.parser;

import net.fellbaum.jemoji.Emoji;
import strings.StringJoin;

import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;

public final class ChainFunction implements Function {
    public final int kind;

    public ChainFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        // Kind 2 wraps group 1 as superscript text, so a group of "2" yields "^2^:"; any other
        // kind returns the characters of the first emoji in the list.
        switch (this.kind) {
            case 2:
                Matcher superscriptMatcher = (Matcher) o;
                return StringJoin.join3("^", superscriptMatcher.group(1), "^:");
            default:
                List emojiList = (List) o;
                // An alias list is never empty, so get(0) always finds an emoji.
                Emoji emojiItem = (Emoji) emojiList.get(0);
                return emojiItem.getEmoji();
        }
    }
}
