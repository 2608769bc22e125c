package ocr.proto;

/** The operations a generated message answers; the same numbers as {@link MethodKind}. */
public final class MessageMethod {
    private MessageMethod() {
    }

    public static int[] all() {
        return MethodKind.all();
    }

    public static int[] allValues() {
        return MethodKind.all();
    }

    public static int[] values() {
        return MethodKind.all();
    }
}
