package ocr.proto;

public final class ReaderBuilder extends AbstractBuilderBase {
    public ReaderBuilder(ModeSwitchMap marker) {
        super(StreamHolder.getDefaultInstance());
    }

    // Not meant to be called; always fails.
    public ReaderBuilder() {
        super(null);
        throw null;
    }
}
