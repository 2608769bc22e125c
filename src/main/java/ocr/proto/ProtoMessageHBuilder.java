package ocr.proto;

/** Builder of {@link ProtoMessageH}: edits a copy of the message and builds it. */
public final class ProtoMessageHBuilder extends AbstractBuilderBase {
    public ProtoMessageHBuilder(Object unused) {
        super(ProtoMessageH.DEFAULT_INSTANCE);
    }
}
