package ocr.proto;

/** Builder of {@link TextPointProto}: edits a copy of the message and builds it. */
public final class TextPointProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextPointProtoBuilder(Object unused) {
        super(TextPointProto.DEFAULT_INSTANCE);
    }
}
