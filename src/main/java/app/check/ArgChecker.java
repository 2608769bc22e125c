/*
 * Null checks that return their argument, so a check fits inside an assignment. A null throws
 * NullPointerException, which carries the given message in the second form.
 */
package app.check;

/** Argument checks. */
public final class ArgChecker {
    private ArgChecker() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
