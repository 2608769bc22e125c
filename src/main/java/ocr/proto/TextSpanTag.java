package ocr.proto;

/** Marks the constructor a generated message calls to make its builder; it is never instantiated. */
public final class TextSpanTag {
    private TextSpanTag() {
    }
}
