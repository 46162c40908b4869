package text;

public final class StringChecks {

    /** True when any of the strings is null or empty. */
    public static boolean hasEmpty(String[] strings) {
        for (String s : strings) {
            if (s == null || s.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
