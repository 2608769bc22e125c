package ocr.proto;

/** Builder of {@link LanguageHintMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderF extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public MessageBuilderF(Object unused) {
        super(LanguageHintMessage.DEFAULT_INSTANCE);
    }
}
