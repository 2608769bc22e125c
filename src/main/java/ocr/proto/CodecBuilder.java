package ocr.proto;

public final class CodecBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public CodecBuilder(LevelOrdinalMap marker) {
        super(CodecMessage.getDefaultInstance());
    }

    // Not meant to be called; always fails.
    public CodecBuilder() {
        super(null);
        throw null;
    }
}
