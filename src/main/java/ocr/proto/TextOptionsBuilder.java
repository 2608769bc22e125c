package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TextOptionsBuilder extends s implements TextElement {
    // Always throws; instances come from the other constructor.
    public TextOptionsBuilder() {
        super(null);
        throw null;
    }

    public TextOptionsBuilder(KindSwitchMap kindSwitchMap) {
        super(TextSpanOptions.getDefaultInstance());
    }
}
