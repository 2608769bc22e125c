package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class SpanProtoBuilder extends s implements TextElement {

    private SpanProtoBuilder() {
        super(ModelDetails.getDefaultInstance());
    }

    // The parameter only marks this constructor; its value is not used.
    public SpanProtoBuilder(EnumSwitchMapA marker) {
        this();
    }
}
