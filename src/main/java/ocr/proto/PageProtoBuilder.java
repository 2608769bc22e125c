package ocr.proto;

/** Builder of {@link PageProto}: edits a copy of the message and builds it. */
public final class PageProtoBuilder extends AbstractBuilderBase {
    public PageProtoBuilder(Object unused) {
        super(PageProto.DEFAULT_INSTANCE);
    }
}
