package ocr.proto;

/** Builder of {@link TextProtoA}: edits a copy of the message and builds it. */
public final class TextProtoABuilder extends AbstractBuilderBase {
    public TextProtoABuilder(Object unused) {
        super(TextProtoA.DEFAULT_INSTANCE);
    }
}
