package ocr.proto;

/** Builder of {@link ProtoMessageE}: edits a copy of the message and builds it. */
public final class ProtoMessageEBuilder extends AbstractBuilderBase {
    public ProtoMessageEBuilder(Object unused) {
        super(ProtoMessageE.DEFAULT_INSTANCE);
    }
}
