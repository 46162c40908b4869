package app.markdown.parser;

import app.work.MultiTaskAdapter;
import catalog.Catalog;
import catalog.Emoji;
import catalog.EmojiIndex;
import catalog.ExtraCatalog;
import catalog.Shortcode;
import functions.EntryKeyFunction;
import strings.StringJoin;
import suppliers.MapSupplier;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import tokens.FixedConstraint;
import tokens.TokenConstraint;

/**
 * One Function whose behaviour is chosen by kind at construction.
 */
public final class EmojiMatchFunction implements Function {
    public final int kind;

    public EmojiMatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0:
                TokenConstraint tokenConstraint = (TokenConstraint) o;
                // True for fixed constraints and for any optional constraint.
                return tokenConstraint instanceof FixedConstraint || tokenConstraint.isOptional();
            case 1:
                //noinspection unused
                Matcher noMatcher = (Matcher) o;
                // Every match becomes an empty string.
                return "";
            case 2:
                Matcher matcher = (Matcher) o;
                String maybeCode = matcher.group();
                // build the shortcode index on first use
                if (EmojiIndex.byShortcode == null) {
                    // Catalog and ExtraCatalog entries are merged into one set, so an emoji that
                    // appears in both is indexed once.
                    if (EmojiIndex.Holder.all == null) {
                        HashSet fullCatalog = new HashSet<>();
                        fullCatalog.addAll(Catalog.entries);
                        fullCatalog.addAll(ExtraCatalog.entries);
                        EmojiIndex.Holder.all = fullCatalog;
                    }

                    // Each alias becomes a key that maps to every emoji sharing it, in stream
                    // order.
                    EmojiIndex.byShortcode = (Map) EmojiIndex.Holder.all.stream().flatMap(new ChainFunction(4)).collect(Collectors.groupingBy(new EntryKeyFunction(1), new MapSupplier(2), Collectors.mapping(new MarkdownMatchFunction(4), Collectors.toList())));
                }

                Optional emojiChars = Optional.empty();
                if (maybeCode != null && !maybeCode.isEmpty()) {
                    Optional first;
                    // Tries the colon-wrapped form first, so "smile" is looked up as ":smile:". If
                    // that misses, the input is tried with trimSuffix(1, 1) when it was wrapped,
                    // or unchanged otherwise.
                    Shortcode wrappedCode = new Shortcode((maybeCode.startsWith(":") && maybeCode.endsWith(":")) ? maybeCode : StringJoin.join3(":", maybeCode, ":"));
                    Map<Shortcode, List<Emoji>> map = EmojiIndex.byShortcode;
                    List<Emoji> list = map.get(wrappedCode);
                    if (list != null) {
                        first = Optional.of(list);
                    } else {
                        Shortcode inverse = new Shortcode(maybeCode.startsWith(":") && maybeCode.endsWith(":") ? MultiTaskAdapter.trimSuffix(1, 1, maybeCode) : maybeCode);
                        list = map.get(inverse);
                        if (list != null) {
                            first = Optional.of(list);
                        } else {
                            first = Optional.empty();
                        }
                    }
                    // Uses the unicode of the first emoji listed for the shortcode.
                    emojiChars = first.map(new ChainFunction(3));
                }
                // Null for a null or empty match, or when neither lookup finds the shortcode.
                return (String) emojiChars.orElse(null);
            default:
                Matcher mdMatcher = (Matcher) o;
                String spoilerCode = mdMatcher.group(2);
                // Group 2 is wrapped on both sides, so "x" becomes "%SPOILER%x%SPOILER%".
                return String.format("%1$s%2$s%1$s", "%SPOILER%", spoilerCode);
        }
    }
}
