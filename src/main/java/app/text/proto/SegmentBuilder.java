/*
 * Builder for TextBlockMessage that starts from its shared default. The one-argument constructor
 * ignores its ModeIndexMapG parameter and delegates.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class SegmentBuilder extends s<TextBlockMessage, SegmentBuilder> implements TextElement {
    public SegmentBuilder() {
        super(TextBlockMessage.getDefaultInstance());
    }

    public SegmentBuilder(ModeIndexMapG modeIndexMapG) {
        this();
    }
}
