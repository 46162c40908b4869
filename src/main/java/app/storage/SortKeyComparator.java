/*
 * Packs several orderings into one Comparator chosen by type: type 0 orders Files by name
 * descending, type 1 orders SessionFiles by session id then sequence, and any other value defers
 * to SortableRecord's own compareTo.
 */
package app.storage;

import app.comparison.ComparisonUtils;
import app.files.SessionFile;
import app.records.SortableRecord;

import java.io.File;
import java.util.Comparator;

/** Comparator whose ordering is selected by {@link #type}. */
public final class SortKeyComparator implements Comparator {
    public final int type;

    public SortKeyComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (type) {
            case 0:
                {
                    // descending by file name
                    File occurrence = (File) first;
                    // Swapping the operands reverses the order, so "b.cls" sorts before "a.cls".
                    return ((File) second).getName().compareTo(occurrence.getName());
                }
            case 1:
                {
                    SessionFile occurrence = (SessionFile) first;
                    SessionFile other = (SessionFile) second;
                    // Session id decides first; sequence only breaks ties within the same session.
                    int sessionIdCompare = occurrence.sessionId.compareTo(other.sessionId);
                    if (sessionIdCompare != 0) {
                        return sessionIdCompare;
                    }
                    return ComparisonUtils.compare(occurrence.sequence, other.sequence);
                }
            default:
                return ((SortableRecord) first).compareTo((SortableRecord) second);
        }
    }
}
