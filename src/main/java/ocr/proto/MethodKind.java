package ocr.proto;

/** The operations a generated message answers in its l(int, Object, Object) method. */
public final class MethodKind {
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    private MethodKind() {
    }

    /** Every operation, in order. */
    public static int[] list() {
        return all();
    }

    /** Every operation, in order. */
    public static int[] values() {
        return all();
    }

    /** Every operation, in order. */
    public static int[] all() {
        return new int[] {
            GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO,
            NEW_MUTABLE_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER
        };
    }
}
