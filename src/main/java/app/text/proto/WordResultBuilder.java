/*
 * Builder for ResultDetails that starts from its shared default. The one-argument constructor
 * ignores its ModeIndexMap parameter, so ResultDetails.l can pass null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class WordResultBuilder extends s<ResultDetails, WordResultBuilder> implements TextElement {
    public WordResultBuilder() {
        super(ResultDetails.getDefaultInstance());
    }

    public WordResultBuilder(ModeIndexMap modeIndexMap) {
        this();
    }
}
