/*
 * Kind 0 tells whether a token constraint is fixed or optional. Any other kind looks a shortcode
 * up in a shared index that groups emoji by shortcode. That index is built on the first lookup
 * from two catalogs and is then reused by later calls. The lookup tries the colon-wrapped form of
 * the code first and the other form second.
 */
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
 * Kind 0 of EmojiMatchFunction and its jemoji-data index (catalog.Catalog), moved out of the built class:
 * the lookup now goes through jemoji's EmojiManager; tokens and catalog types are not in the build.
 */
final class EmojiMatchFunctionKinds {
    static Object apply(int kind, Object o, String maybeCode) {
        switch (kind) {
            case 0:
                TokenConstraint tokenConstraint = (TokenConstraint) o;
                return tokenConstraint instanceof FixedConstraint || tokenConstraint.isOptional();
            default:
                // build the shortcode index on first use
                if (EmojiIndex.byShortcode == null) {
                    // The merged set is kept in the holder, so the two catalogs are combined only
                    // once, and entries found in both collapse by their equality into one.
                    if (EmojiIndex.Holder.all == null) {
                        HashSet fullCatalog = new HashSet<>();
                        fullCatalog.addAll(Catalog.entries);
                        fullCatalog.addAll(ExtraCatalog.entries);
                        EmojiIndex.Holder.all = fullCatalog;
                    }

                    // flatMap with ChainFunction(4) turns each emoji into one element per alias.
                    // groupingBy then gathers these into lists per key, in a map made by the
                    // supplier.
                    EmojiIndex.byShortcode = (Map) EmojiIndex.Holder.all.stream().flatMap(new ChainFunction(4)).collect(Collectors.groupingBy(new EntryKeyFunction(1), new MapSupplier(2), Collectors.mapping(new MarkdownMatchFunction(4), Collectors.toList())));
                }

                    // A code already starting and ending with ":" is used as given; any other code
                    // is passed to StringJoin.join3 with a colon on each side.
                    Shortcode wrappedCode = new Shortcode((maybeCode.startsWith(":") && maybeCode.endsWith(":")) ? maybeCode : StringJoin.join3(":", maybeCode, ":"));
                    Map<Shortcode, List<Emoji>> map = EmojiIndex.byShortcode;
                    List<Emoji> list = map.get(wrappedCode);
                    Optional<List<Emoji>> first;
                    if (list != null) {
                        // A hit on this first form is used without trying the other form.
                        first = Optional.of(list);
                    } else {
                        // The second key is built by trimSuffix from a code written with colons; a
                        // bare code such as "smile" is looked up unchanged.
                        Shortcode inverse = new Shortcode(maybeCode.startsWith(":") && maybeCode.endsWith(":") ? MultiTaskAdapter.trimSuffix(1, 1, maybeCode) : maybeCode);
                        list = map.get(inverse);
                        if (list != null) {
                            first = Optional.of(list);
                        } else {
                            // When neither form is in the index, the result is an empty Optional.
                            first = Optional.empty();
                        }
                    }
        }
        return null;
    }
}
