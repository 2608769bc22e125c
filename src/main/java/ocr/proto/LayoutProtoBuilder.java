package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LayoutProtoBuilder extends s implements TextElement {

    private LayoutProtoBuilder() {
        super(TextLine2.getDefaultInstance());
    }

    // The parameter only marks this constructor; its value is not used.
    public LayoutProtoBuilder(TextLineTypeMap marker) {
        this();
    }
}
