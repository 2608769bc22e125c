package ocr.proto;

/** Builder of {@link StringPairProto}: edits a copy of the message and builds it. */
public final class StringPairProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public StringPairProtoBuilder(Object unused) {
        super(StringPairProto.DEFAULT_INSTANCE);
    }
}
