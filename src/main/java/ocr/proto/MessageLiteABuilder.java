package ocr.proto;

/** Builder of {@link MessageLiteA}: edits a copy of the message and builds it. */
public final class MessageLiteABuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public MessageLiteABuilder(Object unused) {
        super(MessageLiteA.DEFAULT_INSTANCE);
    }
}
