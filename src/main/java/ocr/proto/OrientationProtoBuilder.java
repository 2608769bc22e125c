package ocr.proto;

public final class OrientationProtoBuilder extends AbstractBuilderBase {
    public OrientationProtoBuilder(OrientationMap2 orientationMap2) {
        super(OrientationProto.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public OrientationProtoBuilder() {
        super(null);
        throw null;
    }
}
