/*
 * Finds text wrapped in a pair of identical markers, for either of two delimiter strings.
 * findMatch walks the text and calls matchAt wherever a character equals a delimiter's first
 * character. matchAt checks the whole marker, then looks for the marker's next occurrence.
 */
package app.text.spans;

public abstract class DelimiterMatcher {

    // Finds the first text enclosed by either delimiter, scanning from start.
    public static DelimiterMatch findMatch(
            int start, String text, String firstDelimiter, String lastDelimiter) {

        int firstLimiterLen = firstDelimiter.length();
        int secondLimiterLen = lastDelimiter.length();
        // Both delimiters must be non-empty, because charAt(0) throws on an empty string.
        char firstChar = firstDelimiter.charAt(0);
        char secondChar = lastDelimiter.charAt(0);

        char prevChar = 0;

        int length = text.length();
        for (int i = start; i < length; i++) {
            char currChar = text.charAt(i);
            // A run of the same character is tried only at its first position.
            if (currChar == prevChar) {
                continue;
            }
            prevChar = currChar;

            DelimiterMatch match;
            // When both delimiters start with the same character, only the first delimiter is ever
            // tried.
            if (currChar == firstChar) {
                match = matchAt(text, i, length, firstDelimiter, firstLimiterLen);
            } else if (currChar == secondChar) {
                match = matchAt(text, i, length, lastDelimiter, secondLimiterLen);
            } else {
                continue;
            }

            if (match != null) {
                return match;
            }
        }

        return null;
    }

    public static DelimiterMatch matchAt(
            String text, int start, int length, String marker, int markerLen) {
        // left is the first index after the opening marker. At or past the end of the text, no
        // closing marker can follow.
        int left = start + markerLen;
        if (left >= length) {
            return null;
        }
        for (int i = 1; i < markerLen; i++) {
            if (text.charAt(start + i) != marker.charAt(i)) {
                return null;
            }
        }

        int next = text.indexOf(marker, left);
        // At least one character must sit between the markers. With "**", "a**b**c" gives start 1
        // and end 6, where end is exclusive and covers the closing marker. "****" gives null.
        if (next > -1 && (next - start) > markerLen) {
            return new DelimiterMatch(marker, start, next + markerLen);
        }
        return null;
    }

    public static final class DelimiterMatch {
        public final String delimiter;
        public final int start;
        public final int end;

        public DelimiterMatch(String delimiter, int start, int end) {
            this.delimiter = delimiter;
            this.start = start;
            this.end = end;
        }

        @Override
        public final String toString() {
            return "MatchImpl{"
                    + "delimiter='"
                    + delimiter
                    + '\''
                    + ", start="
                    + start
                    + ", end="
                    + end
                    + '}';
        }
    }
}
