package ocr.proto;

public final class DocumentRecognitionBuilder extends AbstractBuilderBase {
    public DocumentRecognitionBuilder(EnumSwitchMap3 enumSwitchMap3) {
        super(DocumentRecognition.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public DocumentRecognitionBuilder() {
        super(null);
        throw null;
    }
}
