package ocr.proto;

public final class ModelOptionsBuilder extends AbstractBuilderBase {
    public ModelOptionsBuilder(ImageArgs imageArgs) {
        super(ConfidenceMessage.getDefaultInstance());
    }

    public ModelOptionsBuilder() {
        super(null);
        throw null;
    }
}
