/*
 * Holds two fixed int arrays of attribute identifiers, filled once by the static initializer when
 * the class loads.
 */
package app.ids;

public final class AttrIds {
    public static final int[] toolbarStyleables;
    public static final int[] drawerStyleables;

    static {
        toolbarStyleables = new int[]{2130969286, 2130969739};
        drawerStyleables = new int[]{16842931, 2130969298, 2130969299, 2130969300, 2130969349, 2130969359, 2130969360};
    }
}
