package app.files;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks and the names the app gives to files it writes.
 */
public final class NameSanitizer {

    private NameSanitizer() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** True when any of the texts is null or empty. */
    public static boolean anyEmpty(String[] texts) {
        for (String text : texts) {
            if (isEmpty(text)) return true;
        }
        return false;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A file name from text: characters a file system refuses become "_". */
    public static String sanitize(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
    }

    /** The selection of a text view as {start, end}, start never after end. */
    public static int[] selectionRange(TextView view) {
        int start = view.getSelectionStart();
        int end = view.getSelectionEnd();
        return new int[]{Math.max(0, Math.min(start, end)), Math.max(0, Math.max(start, end))};
    }

    public static String selectedText(TextView view) {
        int[] range = selectionRange(view);
        return view.getText().subSequence(range[0], range[1]).toString();
    }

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
