package ocr.proto;

/** The operations a generated message answers; the same numbers as {@link MethodKind}. */
public final class Syntax {
    private Syntax() {
    }

    public static int[] values() {
        return MethodKind.all();
    }
}
