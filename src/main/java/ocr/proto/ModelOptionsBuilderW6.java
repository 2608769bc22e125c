package ocr.proto;

/** Builder of {@link ModelOptions}: edits a copy of the message and builds it. */
public final class ModelOptionsBuilderW6 extends AbstractBuilderBase {
    public ModelOptionsBuilderW6(Object unused) {
        super(ModelOptions.DEFAULT_INSTANCE);
    }
}
