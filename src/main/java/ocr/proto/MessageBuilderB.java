package ocr.proto;

/** Builder of {@link ResultMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderB extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public MessageBuilderB(Object unused) {
        super(ResultMessage.DEFAULT_INSTANCE);
    }
}
