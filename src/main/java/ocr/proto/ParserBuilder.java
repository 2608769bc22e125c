package ocr.proto;

public final class ParserBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ParserBuilder(ModeSwitchMap modeSwitchMap) {
        super(TextRecordMessage.getDefaultInstance());
    }

    // Always fails; builders are made through the other constructor.
    public ParserBuilder() {
        super(null);
        throw null;
    }
}
