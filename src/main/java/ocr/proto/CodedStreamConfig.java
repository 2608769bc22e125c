package ocr.proto;

/** Limits of the coded input streams. */
public final class CodedStreamConfig {
    /** The default limit on nested messages (recursion depth). */
    public static final int defaultLimit = 100;

    private CodedStreamConfig() {
    }
}
