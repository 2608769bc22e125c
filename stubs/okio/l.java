// Okio's internals (outside code, shrunk name): tells the AssertionError that Android's socket code throws when getsockname fails.
package okio;

public final class l {
    private l() {
    }

    /** True for an AssertionError with no cause whose message says "getsockname failed". */
    public static boolean e(AssertionError e) {
        String message = e.getMessage();
        return e.getCause() == null && message != null && message.contains("getsockname failed");
    }
}
