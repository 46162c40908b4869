package app.view;

/**
 * String joining helpers for names and markup pieces.
 */
public final class FileNames {

    private FileNames() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }

    public static String joinParts(String... parts) {
        return String.join("", parts);
    }

    public static String surround(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder wrap(String start) {
        return new StringBuilder(start);
    }
}
