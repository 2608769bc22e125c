package ocr.proto;

/** Builder of {@link TextBlockProto2}: edits a copy of the message and builds it. */
public final class TextBlockProto2Builder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextBlockProto2Builder(Object unused) {
        super(TextBlockProto2.DEFAULT_INSTANCE);
    }
}
