package ocr.proto;

/** Builder of {@link TextRange}: edits a copy of the message and builds it. */
public final class LiteServiceB extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LiteServiceB(Object unused) {
        super(TextRange.DEFAULT_INSTANCE);
    }
}
