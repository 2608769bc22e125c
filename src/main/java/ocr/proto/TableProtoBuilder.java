package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TableProtoBuilder extends s implements TextElement {

    private TableProtoBuilder() {
        super(TextMessage9.getDefaultInstance());
    }

    // The parameter only marks this constructor; its value is not used.
    public TableProtoBuilder(EnumSwitchMapB marker) {
        this();
    }
}
