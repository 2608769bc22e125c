package ocr.proto;

/** Builder of {@link BoxProto2}: edits a copy of the message and builds it. */
public final class BoxProto2Builder extends AbstractBuilderBase {
    public BoxProto2Builder(Object unused) {
        super(BoxProto2.DEFAULT_INSTANCE);
    }
}
