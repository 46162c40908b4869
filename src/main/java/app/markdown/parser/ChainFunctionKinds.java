/*
 * One function body is picked by kind. Kind 0 tells whether a token constraint is fixed or
 * optional. Kind 1 returns an ordered map whose entries follow EntryComparator(1). Any other kind
 * maps an emoji to a stream of its aliases, each wrapped by an entry function.
 */
package app.markdown.parser;

import app.collections2.OrderedBitMap;
import app.collections2.OrderedSet;
import catalog.Emoji;
import core.EntryFunction;
import iterators.EntryIterator;
import maps.OrderedHashMap;
import sorting.EntryComparator;
import strings.StringJoin;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.stream.Stream;
import tokens.FixedConstraint;
import tokens.TokenConstraint;

/**
 * Kinds 0, 1 and 4 of ChainFunction, moved out of the built class: their types (tokens, app.collections2,
 * core.EntryFunction, maps, sorting, catalog) are not in the build and no built code constructs these kinds.
 */
final class ChainFunctionKinds {
    static Object apply(int kind, Object o) {
        switch (kind) {
            case 0:
                TokenConstraint tokenConstraint = (TokenConstraint) o;
                // Any FixedConstraint yields true without calling isOptional; every other
                // constraint answers through isOptional.
                return tokenConstraint instanceof FixedConstraint || tokenConstraint.isOptional();
            case 1:
                OrderedBitMap dataMap = (OrderedHashMap) o;
                // All entries are copied into a list and sorted there, so the stored map stays
                // untouched while the new order is worked out.
                ArrayList filteredList = new ArrayList<>();
                EntryIterator entries = dataMap.entryIterator();
                while (entries.delegate.hasNext()) {
                    filteredList.add(entries.next());
                }
                filteredList.sort(new EntryComparator(1));
                OrderedSet keys = dataMap.keys;
                Iterator items = filteredList.iterator();
                // rebuild the map only when the sorted order differs from the stored order
                BitSet keepIndexes = new BitSet();
                // index counts sorted positions, and each entry whose stored position differs sets
                // a bit. Example: stored keys b, a sort to a, b; key a sits at stored 1 against
                // sorted 0, and b at 0 against 1, so bits 1 and 0 are set.
                int index = 0;
                while (items.hasNext()) {
                    int existingIndex = keys.indexOf(((Map.Entry) items.next()).getKey());
                    if (existingIndex != index) {
                        keepIndexes.set(existingIndex);
                    }
                    index = index + 1;
                }
                // An empty bit set means every entry already sits at its sorted position, so the
                // same map object is returned and no copy is made.
                if (!keepIndexes.isEmpty()) {
                    // The replacement map is sized for the entry count and filled in sorted order,
                    // so its iteration order is the sorted one.
                    dataMap = new OrderedHashMap<>(filteredList.size());
                    for (Map.Entry item : (ArrayList<Map.Entry>) filteredList) {
                        dataMap.put(item.getKey(), item.getValue());
                    }
                }
                return dataMap;
            default:
                Emoji entry = (Emoji) o;
                // The stream is lazy, so each alias is wrapped only when the caller consumes the
                // returned stream.
                Stream shortcodeStream = entry.aliases.stream();
                Function wrapShortcode = new EntryFunction(entry, 2);
                return shortcodeStream.map(wrapShortcode);
        }
    }
}
