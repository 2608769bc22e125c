/*
 * Builds TextDetectorOptions messages: the working constructor ignores its OrientationEnumMap
 * argument and seeds s with the TextDetectorOptions default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TextDetectorOptionsBuilder extends s implements TextElement {
    public TextDetectorOptionsBuilder(OrientationEnumMap orientationEnumMap) {
        super(TextDetectorOptions.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public TextDetectorOptionsBuilder() {
        super(null);
        throw null;
    }
}
