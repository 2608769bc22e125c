package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderQ extends s implements TextElement {

    public MessageBuilderQ(ModeSwitchMap builder) {
        super(OptionRecord.getDefaultInstance());
    }

    // Always fails; builders are made with the other constructor.
    public MessageBuilderQ() {
        super(null);
        throw null;
    }
}
