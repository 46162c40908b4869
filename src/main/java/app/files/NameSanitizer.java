package app.files;

import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the markdown plugins: emptiness checks and regex replacement through a callback.
 */
public final class NameSanitizer {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Replaces every match of pattern in text with what function returns for its Matcher. A null
     * result keeps the match as it stands.
     */
    public static String replaceAll(Pattern pattern, Function function, String text) {
        Matcher matcher = pattern.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            Object replacement = function.apply(matcher);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement != null ? replacement.toString() : matcher.group()));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String replaceMatches(Pattern pattern, Function function, String text) {
        return replaceAll(pattern, function, text);
    }
}
