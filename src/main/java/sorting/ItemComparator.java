/*
 * Comparator chosen by a kind number. Only kind 5, backup names ignoring case, is handled; any
 * other kind throws IllegalStateException on its first comparison.
 */
package sorting;

import com.zalvefen.android.databases.models.CollectionBackup;

import java.util.Comparator;

/**
 * kind 5 orders backups by name, ignoring case.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 5:
                // Example: "alpha" sorts before "Beta", and names equal ignoring case compare as
                // 0. A null name on either side throws.
                return ((CollectionBackup) a).getName().compareToIgnoreCase(((CollectionBackup) b).getName());
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
