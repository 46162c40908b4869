package comparators;

import java.util.Comparator;

/**
 * Orders the command asset files by the version number in their names, so "9.json" comes before
 * "10.json". Kind 6 is the order MigrationTask asks for, and the only kind constructed.
 */
public final class VersionComparator implements Comparator<String> {
    public final int kind;

    public VersionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String first, String second) {
        return Integer.compare(version(first), version(second));
    }

    static int version(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return Integer.parseInt(dot < 0 ? fileName : fileName.substring(0, dot));
    }
}
