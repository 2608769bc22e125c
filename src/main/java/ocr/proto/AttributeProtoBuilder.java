package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class AttributeProtoBuilder extends s implements TextElement {

    private AttributeProtoBuilder() {
        super(LineMessage.getDefaultInstance());
    }

    // The parameter only marks this constructor; its value is not used.
    public AttributeProtoBuilder(LanguageMap2 marker) {
        this();
    }
}
