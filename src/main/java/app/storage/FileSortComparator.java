/*
 * Packs several unrelated orderings into one Comparator, chosen by the int given to the
 * constructor: file name prefixes, a constant tie, session records by entry timestamp then id,
 * ranked entries by rank, and SessionItem keys for any other type value. Each branch casts both
 * arguments, so passing the wrong element type throws ClassCastException.
 */
package app.storage;

import app.comparison.ComparisonUtils;
import app.entries.RankedEntry;
import app.records.SessionRecord;
import app.firestore.core.SessionItem;

import java.io.File;
import java.util.Comparator;

/** Comparator whose ordering is selected by {@link #type}. */
public final class FileSortComparator implements Comparator {
    public final int type;

    public FileSortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (type) {
            // A name shorter than SORT_PREFIX_LENGTH makes substring throw
            // StringIndexOutOfBoundsException. Zero-padded counters keep lexical and numeric order
            // in step, e.g. "event0000000002" sorts before "event0000000010".
            case 0:
                {
                    File file1 = (File) first;
                    File file2 = (File) second;
                    // Only the first SORT_PREFIX_LENGTH characters of each name are compared.
                    return file1
                            .getName()
                            .substring(0, SessionFileStore.SORT_PREFIX_LENGTH)
                            .compareTo(file2.getName().substring(0, SessionFileStore.SORT_PREFIX_LENGTH));
                }
            case 1:
                // both keys are the constant zero, so every pair compares equal
                return Integer.compare(0, 0);
            case 2:
                {
                    SessionRecord someValue = (SessionRecord) first;
                    SessionRecord someValue2 = (SessionRecord) second;
                    // Ascending by timestamp; equal timestamps fall back to the id so such records
                    // still get a fixed order, e.g. two records at 1000 with ids "a" and "b" order
                    // as a, b.
                    int compared = Long.compare(someValue.getEntry().getTimestamp(), someValue2.getEntry().getTimestamp());
                    if (compared == 0) {
                        String sess1 = someValue.getId();
                        String sess2 = someValue2.getId();
                        compared = sess1.compareTo(sess2);
                    }
                    return compared;
                }
            case 3:
                {
                    RankedEntry entry1 = (RankedEntry) first;
                    RankedEntry entry2 = (RankedEntry) second;
                    return ComparisonUtils.compare(entry1.rank, entry2.rank);
                }
            default:
                {
                    SessionItem objectOne = (SessionItem) first;
                    SessionItem objectTwo = (SessionItem) second;
                    return objectOne.key.compareTo(objectTwo.key);
                }
        }
    }
}
