package ocr.proto;

/** Builder of {@link TextBlockMessage}: edits a copy of the message and builds it. */
public final class RecognizerBuilderA extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public RecognizerBuilderA(Object unused) {
        super(TextBlockMessage.DEFAULT_INSTANCE);
    }
}
