/*
 * Builder for TextResult that starts from its shared default. The one-argument constructor ignores
 * its OrdinalMap6 parameter, so TextResult.l can pass null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class TextResultBuilder extends s<TextResult, TextResultBuilder> implements TextElement {
    public TextResultBuilder() {
        super(TextResult.getDefaultInstance());
    }

    public TextResultBuilder(OrdinalMap6 ordinalMap6) {
        this();
    }
}
