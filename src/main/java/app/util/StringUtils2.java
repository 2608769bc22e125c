/*
 * Null-safe emptiness check for character sequences.
 */
package app.util;

/**
 * Null-safe string checks.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        // A null counts as empty.
        return text == null || text.length() == 0;
    }
}
