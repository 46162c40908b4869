/*
 * Comparator with two modes chosen by the constructor: one for ParsingItem pairs that reports
 * every pair as equal, and one that orders KeyedDocuments by a SortSpec comparator and breaks ties
 * by key.
 */
package app.markdown.parser;

import app.firestore.core.SortSpec;
import documents.KeyedDocument;
import options.Options;
import parsing.ParsingItem;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    /**
     * The options argument is not stored; initialDepth is a one-element holder that compare
     * updates.
     */
    public OrderComparator(Options options, int[] initialDepth) {
        kind = 0;
        this.delegate = initialDepth;
    }

    public OrderComparator(SortSpec.SortComparator comparator) {
        kind = 1;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                ParsingItem firstError = (ParsingItem) a;
                ParsingItem secondError = (ParsingItem) b;
                int[] depthRef = (int[]) delegate;
                // Clamps the stored depth to at least zero, so -3 becomes 0 and 5 stays 5; the two
                // items are not inspected.
                int currentDepth = depthRef[0];
                int depthFloor = 0;
                if (currentDepth >= depthFloor) {
                    depthFloor = currentDepth;
                }
                depthRef[0] = depthFloor;
                int order = Integer.compare(1, 1);
                return order;
            default:
                KeyedDocument firstItem = (KeyedDocument) a;
                KeyedDocument secondItem = (KeyedDocument) b;
                int delegateCompare = ((SortSpec.SortComparator) delegate).compare(firstItem, secondItem);
                int resolved = delegateCompare;
                // Documents tied by the sort spec are ordered by getKey, so they still get a fixed
                // order when their keys differ.
                if (delegateCompare == 0) {
                    int keyCompare = firstItem.getKey().compareTo(secondItem.getKey());
                    resolved = keyCompare;
                }
                return resolved;
        }
    }
}
