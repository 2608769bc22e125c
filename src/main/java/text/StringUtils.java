/*
 * Null-tolerant helpers for char sequences: an emptiness check, null-to-empty conversion, and
 * content equality that treats two nulls as equal.
 */
package text;

/** Null-safe string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** Equal contents; two nulls are equal. */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        // A length mismatch settles the answer without building strings; "ab" against "abc"
        // returns false here.
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().contentEquals(b);
    }
}
