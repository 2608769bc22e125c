package ocr.proto;

/** Builder of {@link ProtoMessageI}: edits a copy of the message and builds it. */
public final class ProtoMessageIBuilder extends AbstractBuilderBase {
    public ProtoMessageIBuilder(Object unused) {
        super(ProtoMessageI.DEFAULT_INSTANCE);
    }
}
