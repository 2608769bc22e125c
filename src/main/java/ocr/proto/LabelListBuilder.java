package ocr.proto;

/** Builder of {@link LabelListMessage}: edits a copy of the message and builds it. */
public final class LabelListBuilder extends AbstractBuilderBase {
    public LabelListBuilder(Object unused) {
        super(LabelListMessage.DEFAULT_INSTANCE);
    }
}
