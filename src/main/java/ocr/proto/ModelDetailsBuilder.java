package ocr.proto;

/** Builder of {@link ModelDetails}: edits a copy of the message and builds it. */
public final class ModelDetailsBuilder extends AbstractBuilderBase {
    public ModelDetailsBuilder(Object unused) {
        super(ModelDetails.DEFAULT_INSTANCE);
    }
}
