package ocr.proto;

/** The operations a generated message answers; the same numbers as {@link MethodKind}. */
public final class InvokeMode {
    private InvokeMode() {
    }

    public static int[] modes() {
        return MethodKind.all();
    }
}
