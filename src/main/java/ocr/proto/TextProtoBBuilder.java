package ocr.proto;

/** Builder of {@link TextProtoB}: edits a copy of the message and builds it. */
public final class TextProtoBBuilder extends AbstractBuilderBase {
    public TextProtoBBuilder(Object unused) {
        super(TextProtoB.DEFAULT_INSTANCE);
    }
}
