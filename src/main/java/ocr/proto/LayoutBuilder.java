package ocr.proto;

/** Builder of {@link LayoutProto}: edits a copy of the message and builds it. */
public final class LayoutBuilder extends AbstractBuilderBase {
    public LayoutBuilder(Object unused) {
        super(LayoutProto.DEFAULT_INSTANCE);
    }
}
