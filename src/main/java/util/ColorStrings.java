package util;

public final class ColorStrings {

    /** A colour as "#AARRGGBB". */
    public static String toHex(int color) {
        return String.format("#%08X", color);
    }
}
