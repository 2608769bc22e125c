package ocr.proto;

/** Builder of {@link TextElementMessage}: edits a copy of the message and builds it. */
public final class TextElementBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextElementBuilder(Object unused) {
        super(TextElementMessage.DEFAULT_INSTANCE);
    }
}
