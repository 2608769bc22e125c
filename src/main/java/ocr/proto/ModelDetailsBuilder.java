package ocr.proto;

/** Builder of {@link ModelDetails}: edits a copy of the message and builds it. */
public final class ModelDetailsBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ModelDetailsBuilder(Object unused) {
        super(ModelDetails.DEFAULT_INSTANCE);
    }
}
