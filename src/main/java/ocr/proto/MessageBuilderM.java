package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class MessageBuilderM extends s implements
        TextElement {

    public MessageBuilderM(RecordSwitchMap builder) {
        super(ResultRecord.getDefaultInstance());
    }

    // Always fails; builders are made with the other constructor.
    public MessageBuilderM() {
        super(null);
        throw null;
    }
}
