package ocr.proto;

/** Builder of {@link ImageSize2}: edits a copy of the message and builds it. */
public final class LiteServiceJ extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LiteServiceJ(Object unused) {
        super(ImageSize2.DEFAULT_INSTANCE);
    }
}
