/*
 * Concatenates three or five strings in order, and any null argument appears as "null".
 */
package strings;

public final class StringJoin {

    public static String join3(String a, String b, String c) {
        return a + b + c;
    }

    public static String join5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
