package ocr.proto;

/** Builder of {@link FloatPairProto}: edits a copy of the message and builds it. */
public final class FloatPairProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public FloatPairProtoBuilder(Object unused) {
        super(FloatPairProto.DEFAULT_INSTANCE);
    }
}
