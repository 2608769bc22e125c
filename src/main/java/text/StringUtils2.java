package text;

/** Null-safe string checks. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** The string, or "" for null. */
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
