package ocr.proto;

/** Builder of {@link ProtoMessageF}: edits a copy of the message and builds it. */
public final class ProtoMessageFBuilder extends AbstractBuilderBase {
    public ProtoMessageFBuilder(Object unused) {
        super(ProtoMessageF.DEFAULT_INSTANCE);
    }
}
