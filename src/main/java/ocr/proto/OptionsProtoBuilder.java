package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class OptionsProtoBuilder extends s implements TextElement {

    private OptionsProtoBuilder() {
        super(SymbolMessage.getDefaultInstance());
    }

    // The parameter only marks this constructor; its value is not used.
    public OptionsProtoBuilder(SwitchMapGw marker) {
        this();
    }
}
