package ocr.proto;

/** Builder of {@link ProtoMessageD}: edits a copy of the message and builds it. */
public final class ProtoMessageDBuilder extends AbstractBuilderBase {
    public ProtoMessageDBuilder(Object unused) {
        super(ProtoMessageD.DEFAULT_INSTANCE);
    }
}
