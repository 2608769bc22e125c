package ocr.proto;

/** Builder of {@link ProtoMessageC}: edits a copy of the message and builds it. */
public final class ProtoMessageCBuilder extends AbstractBuilderBase {
    public ProtoMessageCBuilder(Object unused) {
        super(ProtoMessageC.DEFAULT_INSTANCE);
    }
}
