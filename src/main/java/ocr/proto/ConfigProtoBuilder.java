package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ConfigProtoBuilder extends s implements TextElement {

    private ConfigProtoBuilder() {
        super(ElementList.getDefaultInstance());
    }

    // The parameter only marks this constructor; its value is not used.
    public ConfigProtoBuilder(OrientationMap3 marker) {
        this();
    }
}
