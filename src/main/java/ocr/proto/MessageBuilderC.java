package ocr.proto;

/** Builder of {@link KeyValueMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderC extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public MessageBuilderC(Object unused) {
        super(KeyValueMessage.DEFAULT_INSTANCE);
    }
}
