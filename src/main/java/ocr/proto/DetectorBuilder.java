package ocr.proto;

public final class DetectorBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public DetectorBuilder(EnumOrdinalMapB enumOrdinalMapB) {
        super(ListMessage.getDefaultInstance());
    }

    // Always fails; builders are made through the other constructor.
    public DetectorBuilder() {
        super(null);
        throw null;
    }
}
