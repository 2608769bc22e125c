package ocr.proto;

public final class ModelInfoBuilder2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelInfoBuilder2(OrdinalMapFive ordinalMap) {
        super(ModelListProtoO.getDefaultInstance());
    }

    public ModelInfoBuilder2() {
        super(null);
        throw null;
    }
}
