package ocr.proto;

/** Builder of {@link FloatIntProto}: edits a copy of the message and builds it. */
public final class FloatIntProtoBuilder extends AbstractBuilderBase {
    public FloatIntProtoBuilder(Object unused) {
        super(FloatIntProto.DEFAULT_INSTANCE);
    }
}
