// Outside code (Rx view-binding preconditions): argument checks.
package wi;

public final class a_2 {
    private a_2() {
    }

    /** Throws NullPointerException with the message when value is null. */
    public static void b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
