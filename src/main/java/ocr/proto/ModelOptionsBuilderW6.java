package ocr.proto;

/** Builder of {@link ModelOptions}: edits a copy of the message and builds it. */
public final class ModelOptionsBuilderW6 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ModelOptionsBuilderW6(Object unused) {
        super(ModelOptions.DEFAULT_INSTANCE);
    }
}
