package ocr.proto;

/** Builder of {@link ImageSizeMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderE extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public MessageBuilderE(Object unused) {
        super(ImageSizeMessage.DEFAULT_INSTANCE);
    }
}
