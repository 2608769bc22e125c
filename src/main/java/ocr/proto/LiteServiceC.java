package ocr.proto;

/** Builder of {@link TextDetectorOptions}: edits a copy of the message and builds it. */
public final class LiteServiceC extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LiteServiceC(Object unused) {
        super(TextDetectorOptions.DEFAULT_INSTANCE);
    }
}
