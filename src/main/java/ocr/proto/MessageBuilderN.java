package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderN extends s implements
        TextElement {

    public MessageBuilderN(SwitchMapHolderD builder) {
        super(DetailRecord.getDefaultInstance());
    }

    // Always fails; builders are made with the other constructor.
    public MessageBuilderN() {
        super(null);
        throw null;
    }
}
