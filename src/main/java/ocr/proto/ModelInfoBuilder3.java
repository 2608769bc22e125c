package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ModelInfoBuilder3 extends s implements TextElement {
    // Always throws; instances come from the other constructor.
    public ModelInfoBuilder3() {
        super(null);
        throw null;
    }

    public ModelInfoBuilder3(SwitchMapJ switchMapJ) {
        super(BoundingBoxProto2.getDefaultInstance());
    }
}
