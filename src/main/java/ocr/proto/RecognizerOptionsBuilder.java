package ocr.proto;

public final class RecognizerOptionsBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public RecognizerOptionsBuilder(OneofCaseMap oneofCaseMap) {
        super(ElementProto.getDefaultInstance());
    }

    // Always fails; builders are made through the other constructor.
    public RecognizerOptionsBuilder() {
        super(null);
        throw null;
    }
}
