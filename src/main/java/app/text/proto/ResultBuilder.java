/*
 * Builder for TextLabelMessage that starts from its shared default. The one-argument constructor
 * ignores its ModeIndexMapI parameter and delegates.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class ResultBuilder extends s<TextLabelMessage, ResultBuilder> implements TextElement {
    public ResultBuilder() {
        super(TextLabelMessage.getDefaultInstance());
    }

    public ResultBuilder(ModeIndexMapI modeIndexMapI) {
        this();
    }
}
