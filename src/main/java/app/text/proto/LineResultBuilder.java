/*
 * Builder for DetectorOptions that starts from its shared default. The one-argument constructor
 * ignores its parameter, so DetectorOptions.l can create it with null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class LineResultBuilder extends s<DetectorOptions, LineResultBuilder> implements TextElement {
    public LineResultBuilder() {
        super(DetectorOptions.getDefaultInstance());
    }

    public LineResultBuilder(OrdinalMap7 ordinalMap7) {
        this();
    }
}
