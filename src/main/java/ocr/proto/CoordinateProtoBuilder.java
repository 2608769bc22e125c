package ocr.proto;

/** Builder of {@link CoordinateProto}: edits a copy of the message and builds it. */
public final class CoordinateProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public CoordinateProtoBuilder(Object unused) {
        super(CoordinateProto.DEFAULT_INSTANCE);
    }
}
