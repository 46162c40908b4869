/*
 * Holds a single public static array of thirteen attribute ids, listed in ascending numeric order,
 * with no methods or other state.
 */
package app.attr;

public final class AttrIds {
    // Styleable attribute ids: two framework attributes followed by app attributes.
    public static final int[] attrIds =
            new int[] {
                    16843071,
                    16843072,
                    2130968738,
                    2130968739,
                    2130968740,
                    2130968742,
                    2130968743,
                    2130968744,
                    2130968910,
                    2130968911,
                    2130968913,
                    2130968914,
                    2130968916,
            };
}
