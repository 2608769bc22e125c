package app.files;

/**
 * Hands out StringBuilders for long texts (queue dumps, crash details): one reused per thread,
 * a fresh one, or the one a holder owns.
 */
public class TextBuilderHolder {

    private static final int INITIAL_CAPACITY = 1024;

    private static final ThreadLocal<StringBuilder> sThreadBuilder = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder(INITIAL_CAPACITY);
        }
    };

    private final StringBuilder mBuilder = new StringBuilder(INITIAL_CAPACITY);

    /** The calling thread's builder, emptied; it is handed out again on the next call. */
    public static StringBuilder obtainBuilder() {
        StringBuilder builder = sThreadBuilder.get();
        builder.setLength(0);
        return builder;
    }

    /** A new builder nobody else holds. */
    public static StringBuilder createBuilder() {
        return new StringBuilder(INITIAL_CAPACITY);
    }

    /** The builder this holder owns. */
    public StringBuilder getBuilder() {
        return mBuilder;
    }
}
