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
 * One Function whose behaviour is chosen by kind at construction.
 */
public final class ChainFunction implements Function {
    public final int kind;

    public ChainFunction(int kind) {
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
                // Sorts the entries with EntryComparator(1). The same map is returned when it is
                // already in that order; otherwise a new OrderedHashMap is built in sorted order.
                OrderedBitMap dataMap = (OrderedHashMap) o;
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
                int index = 0;
                while (items.hasNext()) {
                    int existingIndex = keys.indexOf(((Map.Entry) items.next()).getKey());
                    // Any entry whose stored position differs from its sorted position forces a
                    // rebuild. For example, an entry moving from position 1 to 0 sets bit 1.
                    if (existingIndex != index) {
                        keepIndexes.set(existingIndex);
                    }
                    index = index + 1;
                }
                if (!keepIndexes.isEmpty()) {
                    dataMap = new OrderedHashMap<>(filteredList.size());
                    for (Map.Entry item : (ArrayList<Map.Entry>) filteredList) {
                        dataMap.put(item.getKey(), item.getValue());
                    }
                }
                return dataMap;
            case 2:
                Matcher superscriptMatcher = (Matcher) o;
                // Group "x" becomes "^x^:".
                return StringJoin.join3("^", superscriptMatcher.group(1), "^:");
            case 3:
                List emojiList = (List) o;
                // Lists built by groupingBy are never empty, so get(0) always finds an emoji.
                Emoji emojiItem = (Emoji) emojiList.get(0);
                return emojiItem.unicode;
            default:
                Emoji entry = (Emoji) o;
                // Yields one item per alias, so one emoji appears under each of its shortcodes.
                Stream shortcodeStream = entry.aliases.stream();
                Function wrapShortcode = new EntryFunction(entry, 2);
                return shortcodeStream.map(wrapShortcode);
        }
    }
}
