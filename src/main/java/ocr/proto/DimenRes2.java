package ocr.proto;

/** Marker argument of this package's generated builder constructors; it carries nothing. */
public final class DimenRes2 {
    private DimenRes2() {
    }
}
