/*
 * Builds TextRange messages: the working constructor ignores its ImageFormatMap2 argument and
 * seeds s with the TextRange default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TextRangeBuilder extends s implements TextElement {
    public TextRangeBuilder(ImageFormatMap2 imageFormatMap2) {
        super(TextRange.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public TextRangeBuilder() {
        super(null);
        throw null;
    }
}
