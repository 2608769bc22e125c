package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ImageOptionsBuilder extends s implements TextElement {
    // Always throws; instances come from the other constructor.
    public ImageOptionsBuilder() {
        super(null);
        throw null;
    }

    public ImageOptionsBuilder(ModeSwitchMap modeSwitchMap) {
        super(ImageOptionsProto.getDefaultInstance());
    }
}
