/*
 * Holds one attribute resource identifier in a public constant int array.
 */
package ui.text;

public final class IconAttrs {
    public static final int[] ATTRS = {2130969220};
}
