package ocr.proto;

/** Builder of {@link LineGroup}: edits a copy of the message and builds it. */
public final class LineGroupBuilder extends AbstractBuilderBase {
    public LineGroupBuilder(Object unused) {
        super(LineGroup.DEFAULT_INSTANCE);
    }
}
