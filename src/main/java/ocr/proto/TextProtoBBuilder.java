package ocr.proto;

/** Builder of {@link TextProtoB}: edits a copy of the message and builds it. */
public final class TextProtoBBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextProtoBBuilder(Object unused) {
        super(TextProtoB.DEFAULT_INSTANCE);
    }
}
