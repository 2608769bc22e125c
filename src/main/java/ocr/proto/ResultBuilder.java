package ocr.proto;

public final class ResultBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ResultBuilder(ImageArgs imageArgs) {
        super(TextLineMessage.getDefaultInstance());
    }

    // Always fails; builders are made through the other constructor.
    public ResultBuilder() {
        super(null);
        throw null;
    }
}
