package ocr.proto;

/** Builder of {@link WordElement}: edits a copy of the message and builds it. */
public final class WordElementBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public WordElementBuilder(Object unused) {
        super(WordElement.DEFAULT_INSTANCE);
    }
}
