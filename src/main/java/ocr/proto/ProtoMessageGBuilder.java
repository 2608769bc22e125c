package ocr.proto;

/** Builder of {@link ProtoMessageG}: edits a copy of the message and builds it. */
public final class ProtoMessageGBuilder extends AbstractBuilderBase {
    public ProtoMessageGBuilder(Object unused) {
        super(ProtoMessageG.DEFAULT_INSTANCE);
    }
}
