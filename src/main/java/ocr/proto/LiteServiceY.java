package ocr.proto;

/** Builder of {@link TextBlockInfo2}: edits a copy of the message and builds it. */
public final class LiteServiceY extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LiteServiceY(Object unused) {
        super(TextBlockInfo2.DEFAULT_INSTANCE);
    }
}
