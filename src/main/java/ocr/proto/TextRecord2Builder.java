package ocr.proto;

/** Builder of {@link TextRecord2}: edits a copy of the message and builds it. */
public final class TextRecord2Builder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextRecord2Builder(Object unused) {
        super(TextRecord2.DEFAULT_INSTANCE);
    }
}
