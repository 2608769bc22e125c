package ocr.proto;

/** Builder of {@link ModelNameMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderG extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public MessageBuilderG(Object unused) {
        super(ModelNameMessage.DEFAULT_INSTANCE);
    }
}
