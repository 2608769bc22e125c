package ocr.proto;

/** Builder of {@link DetectorSettings}: edits a copy of the message and builds it. */
public final class LiteServiceG extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LiteServiceG(Object unused) {
        super(DetectorSettings.DEFAULT_INSTANCE);
    }
}
