/*
 * Java Function whose behaviour is chosen by kind. Kind 0 makes a HashSet, 1 rebuilds a markdown
 * link from a regex match, 2 re-wraps group 2 in ==, 3 copies a BitSet, and any other kind makes a
 * HashMap.
 */
package app.markup;

import app.view.FileNames;

import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Function;
import java.util.regex.Matcher;

public final class MarkupFunction implements Function {
    public final int $kind;

    public MarkupFunction(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object apply( Object obj) {
        switch ($kind) {
            case 0:
                return new HashSet();

            case 1:
                Matcher m;
                m = (Matcher) obj;
                String label;
                label = m.group(1);
                String urlPart;
                urlPart = m.group(2);
                // An absent or empty URL yields null. Otherwise each space in the URL becomes %20,
                // so a b.md becomes a%20b.md.
                if (urlPart != null && !urlPart.isEmpty()) {
                    String encodedUrl;
                    encodedUrl = urlPart.replace(" ", "%20");
                    // Only the label is passed through quoteReplacement, which escapes its dollar
                    // signs and backslashes in case the string is used as a regex replacement.
                    return FileNames.joinParts("[", label != null && !label.isEmpty() ? Matcher.quoteReplacement(label) : label, "](", encodedUrl, ")");
                }
                return null;

            case 2:
                return FileNames.surround("==", (String) ((Matcher) obj).group(2), "==");

            case 3:
                BitSet bitSet = (BitSet) obj;
                // A null BitSet yields a new empty BitSet instead of a clone.
                return bitSet != null ? (BitSet) bitSet.clone() : new BitSet();

            default:
                return new HashMap();

        }
    }
}
