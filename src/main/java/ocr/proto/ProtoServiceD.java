package ocr.proto;

public final class ProtoServiceD extends AbstractBuilderBase {
    // Not meant to be called; always throws.
    public ProtoServiceD() {
        super(null);
        throw null;
    }

    public ProtoServiceD(BoundingBoxSwitchMap x0) {
        super(BoundingBox.getDefaultInstance());
    }
}
