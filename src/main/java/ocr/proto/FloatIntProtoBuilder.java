package ocr.proto;

/** Builder of {@link FloatIntProto}: edits a copy of the message and builds it. */
public final class FloatIntProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public FloatIntProtoBuilder(Object unused) {
        super(FloatIntProto.DEFAULT_INSTANCE);
    }
}
