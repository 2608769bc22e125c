package ocr.proto;

/** Builder of {@link BooleanPairProto}: edits a copy of the message and builds it. */
public final class BooleanPairProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public BooleanPairProtoBuilder(Object unused) {
        super(BooleanPairProto.DEFAULT_INSTANCE);
    }
}
