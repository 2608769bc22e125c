package ocr.proto;

/** Builder of {@link ModelInfoProto}: edits a copy of the message and builds it. */
public final class ModelInfoProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ModelInfoProtoBuilder(Object unused) {
        super(ModelInfoProto.DEFAULT_INSTANCE);
    }
}
