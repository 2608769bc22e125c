/*
 * Both overloads return the checked value, so a check can sit inline in an assignment, and the
 * message form turns any object, null included, into text.
 */
package common;

/** Argument checks that fail fast with a NullPointerException. */
public final class NullChecks {
    private NullChecks() {}

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
