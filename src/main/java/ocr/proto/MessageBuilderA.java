package ocr.proto;

/** Builder of {@link ImageFrameMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderA extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public MessageBuilderA(Object unused) {
        super(ImageFrameMessage.DEFAULT_INSTANCE);
    }
}
