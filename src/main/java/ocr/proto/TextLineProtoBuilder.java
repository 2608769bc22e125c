package ocr.proto;

/** Builder of {@link TextLineProto}: edits a copy of the message and builds it. */
public final class TextLineProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextLineProtoBuilder(Object unused) {
        super(TextLineProto.DEFAULT_INSTANCE);
    }
}
