// Text helper (outside code): hands out StringBuilders for assembling text.
package text;

public final class TextBuilder {

    private final StringBuilder builder = new StringBuilder();

    /** A new, empty builder. */
    public static StringBuilder obtain() {
        return new StringBuilder();
    }

    /** This helper's builder; what is appended to it stays while the helper is kept. */
    public StringBuilder builder() {
        return builder;
    }
}
